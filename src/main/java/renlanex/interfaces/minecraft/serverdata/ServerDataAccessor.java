/*
 * Contract for a boolean inserted flag with a setter and a getter.
 */
package renlanex.interfaces.minecraft.serverdata;

public interface ServerDataAccessor {
	
	public void setInserted(boolean inserted);
	
	public boolean isInserted();
	
}
