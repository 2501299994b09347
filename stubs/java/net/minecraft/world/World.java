/* Stand-in for Minecraft 1.16.5's World. */
package net.minecraft.world;

public abstract class World {
}
