/* Stand-in for Minecraft 1.16.5's IReloadableResourceManager. */
package net.minecraft.resources;

public interface IReloadableResourceManager extends IResourceManager {
    void func_219534_a(IFutureReloadListener listener);
}
