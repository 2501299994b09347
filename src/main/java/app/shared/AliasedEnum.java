/*
 * Lets an enum supply text aliases, which default to the constant's own name; the user and error
 * callbacks do nothing by default.
 */
package app.shared;

import com.sytalin.pixelmon.core.rpc.ErrorEvent;
import com.sytalin.pixelmon.core.rpc.User;

import java.io.IOException;

public interface AliasedEnum {

    default String[] getAliases() {
        // Implementers must be enums, or this cast fails.
        return new String[] { ((Enum) this).name() };
    }

    public default void onUser(User user) {

    }

    public default void onError(IOException ex, ErrorEvent event) {

    }
}
