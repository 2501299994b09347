/* Stand-in for Minecraft 1.16.5's ChunkPos: packs chunk coordinates into one long. */
package net.minecraft.util.math;

public class ChunkPos {
    public static long func_77272_a(int x, int z) {
        return (long) x & 4294967295L | ((long) z & 4294967295L) << 32;
    }
}
