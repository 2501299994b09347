/* Stand-in for Minecraft 1.16.5's IResourceManager: lookups over the enabled packs. */
package net.minecraft.resources;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.util.ResourceLocation;

public interface IResourceManager {
    Set<String> func_199001_a();

    IResource func_199002_a(ResourceLocation location) throws IOException;

    boolean func_219533_b(ResourceLocation location);

    List<IResource> func_199004_b(ResourceLocation location) throws IOException;

    Collection<ResourceLocation> func_199003_a(String path, Predicate<String> filter);
}
