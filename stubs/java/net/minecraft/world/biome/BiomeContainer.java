/* Stand-in for Minecraft 1.16.5's BiomeContainer. */
package net.minecraft.world.biome;

public class BiomeContainer {
}
