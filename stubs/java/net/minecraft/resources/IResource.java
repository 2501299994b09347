/* Stand-in for Minecraft 1.16.5's IResource: one file of one pack. */
package net.minecraft.resources;

import java.io.Closeable;
import java.io.InputStream;

public interface IResource extends Closeable {
    InputStream func_199027_b();

    String func_199026_d();
}
