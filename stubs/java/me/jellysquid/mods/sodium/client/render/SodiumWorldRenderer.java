/* Stand-in for Embedium's SodiumWorldRenderer: the chunk sections it renders; a removed chunk leaves them. */
package me.jellysquid.mods.sodium.client.render;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.math.ChunkPos;

public class SodiumWorldRenderer {
    private static final SodiumWorldRenderer INSTANCE = new SodiumWorldRenderer();
    private final Set<Long> loadedChunks = new HashSet<>();

    public static SodiumWorldRenderer instance() { return INSTANCE; }

    public void onChunkAdded(int x, int z) { loadedChunks.add(ChunkPos.func_77272_a(x, z)); }

    public void onChunkRemoved(int x, int z) { loadedChunks.remove(ChunkPos.func_77272_a(x, z)); }

    public boolean isChunkRendered(int x, int z) { return loadedChunks.contains(ChunkPos.func_77272_a(x, z)); }
}
