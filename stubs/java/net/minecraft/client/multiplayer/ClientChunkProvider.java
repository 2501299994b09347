/* Stand-in for Minecraft 1.16.5's ClientChunkProvider: the chunks around the view centre that the server sent; one outside the view is refused. */
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.biome.BiomeContainer;
import net.minecraft.world.chunk.Chunk;

public class ClientChunkProvider {
    private final Map<Long, Chunk> field_217256_d = new HashMap<>();
    private int loadDistance;
    private int centerX, centerZ;

    public ClientChunkProvider(ClientWorld world, int viewDistance) {
        this.loadDistance = func_217254_b(viewDistance);
    }

    private static int func_217254_b(int viewDistance) { return Math.max(2, viewDistance) + 3; }

    public void func_217508_a(int viewDistance) { this.loadDistance = func_217254_b(viewDistance); }

    public int loadDistance() { return loadDistance; }

    public void func_217207_a(int x, int z) { centerX = x; centerZ = z; }

    private boolean inView(int x, int z) { return Math.abs(x - centerX) <= loadDistance && Math.abs(z - centerZ) <= loadDistance; }

    public Chunk func_228313_a_(int x, int z, BiomeContainer biomes, PacketBuffer content, CompoundNBT heightmaps, int sections, boolean full) {
        if (!inView(x, z)) return null;
        // Biomes, content, heightmaps, sections and full are ignored, so the chunk is built from
        // its position alone, whereas Minecraft reads its data from the buffer.
        Chunk chunk = new Chunk(x, z);
        field_217256_d.put(ChunkPos.func_77272_a(x, z), chunk);
        return chunk;
    }

    public void drop(int x, int z) { field_217256_d.remove(ChunkPos.func_77272_a(x, z)); }

    public Chunk func_217205_a(int x, int z) { return field_217256_d.get(ChunkPos.func_77272_a(x, z)); }
}
