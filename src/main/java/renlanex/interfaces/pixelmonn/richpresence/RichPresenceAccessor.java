/*
 * Contract with a reset call and three boolean setters: available, initing and active.
 */
package renlanex.interfaces.pixelmonn.richpresence;

public interface RichPresenceAccessor {

    void resetTimeReal();

    void available(boolean value);

    void initing(boolean value);

    void active(boolean value);
    
}
