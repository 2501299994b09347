/* Stand-in for Minecraft 1.16.5's IResourceManagerReloadListener: told, in order, once the reloaded packs are in place. */
package net.minecraft.resources;

public interface IResourceManagerReloadListener extends IFutureReloadListener {
    void func_195410_a(IResourceManager manager);
}
