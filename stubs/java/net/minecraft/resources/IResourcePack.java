/* Stand-in for Minecraft 1.16.5's IResourcePack: a pack's files under assets/<namespace>/. */
package net.minecraft.resources;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.util.ResourceLocation;

/**
 * Lacks the game's root-file and metadata lookups, and close defaults to doing nothing.
 */
public interface IResourcePack extends Closeable {
    InputStream func_195766_a(ResourcePackType type, ResourceLocation location) throws IOException;

    boolean func_195764_b(ResourcePackType type, ResourceLocation location);

    Collection<ResourceLocation> func_225637_a_(ResourcePackType type, String namespace, String path, int maxDepth, Predicate<String> filter);

    Set<String> func_195759_a(ResourcePackType type);

    String func_195762_a();

    @Override
    default void close() {
    }
}
