/*
 * Exposes a map of tags through one accessor.
 */
package app.shared;

import java.util.Map;

public interface TagHolder {

    Map tags();

}
