/*
 * Exposes fixed buffers as a map kept sorted by key.
 */
package app.shared;

import java.util.SortedMap;

public interface FixedBufferHolder {

    SortedMap getFixedBuffers();

}
