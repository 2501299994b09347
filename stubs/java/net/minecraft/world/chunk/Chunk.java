/* Stand-in for Minecraft 1.16.5's Chunk: a loaded chunk's position. */
package net.minecraft.world.chunk;

public class Chunk {
    public final int x, z;

    public Chunk(int x, int z) { this.x = x; this.z = z; }
}
