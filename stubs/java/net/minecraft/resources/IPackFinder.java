/* Stand-in for Minecraft 1.16.5's IPackFinder: adds the packs it finds. */
package net.minecraft.resources;

import java.util.function.Consumer;

public interface IPackFinder {
    void func_230230_a_(Consumer<ResourcePackInfo> consumer);
}
