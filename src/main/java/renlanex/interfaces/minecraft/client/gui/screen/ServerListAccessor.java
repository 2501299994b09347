/*
 * Contract for getting a server list as a raw, untyped List.
 */
package renlanex.interfaces.minecraft.client.gui.screen;

import java.util.List;

public interface ServerListAccessor {
	
	public List getServers();
	
}
