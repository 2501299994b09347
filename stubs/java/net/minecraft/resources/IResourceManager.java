/* Stand-in for Minecraft 1.16.5's IResourceManager: lookups over the enabled packs. */
package net.minecraft.resources;

import java.io.IOException;
import java.util.Collection;
import java.util.function.Predicate;

import net.minecraft.util.ResourceLocation;

public interface IResourceManager {
    IResource func_199002_a(ResourceLocation location) throws IOException;

    boolean func_219533_b(ResourceLocation location);

    Collection<ResourceLocation> func_199003_a(String path, Predicate<String> filter);
}
