/*
 * Tracks chunks by their packed ChunkPos key, using square distance from the chunk stored in
 * field_70176_ah and field_70164_aj of field_71439_g. tryMarkChunk records the current time for a
 * chunk within field_151451_c; isOutOfRange allows one extra chunk of margin. Nothing in this
 * class removes an entry, so a chunk stays tracked once it is marked.
 */
package app.shared;

import it.unimi.dsi.fastutil.longs.Long2LongOpenHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.ChunkPos;

public final class ChunkTracker {
	private static final Long2LongOpenHashMap chunkTimes = new Long2LongOpenHashMap();

	public static boolean tryMarkChunk(int chunkX, int chunkZ) {
		Minecraft minecraftClient = Minecraft.func_71410_x();

		// Without both fields there is no center to measure from, so nothing is marked.
		if (minecraftClient.field_71439_g == null || minecraftClient.field_71441_e == null) {
			return false;
		}

		int renderDistance = minecraftClient.field_71474_y.field_151451_c;
		int centerX = minecraftClient.field_71439_g.field_70176_ah;
		int centerZ = minecraftClient.field_71439_g.field_70164_aj;

		// Chebyshev distance. Example: center (0, 0) and chunk (3, -5) give 5, so with limit 4 the
		// chunk is rejected.
		int distance = Math.max(Math.abs(chunkX - centerX), Math.abs(chunkZ - centerZ));

		if (distance > renderDistance) {
			return false;
		}

		long chunkKey = ChunkPos.func_77272_a(chunkX, chunkZ);
		chunkTimes.put(chunkKey, System.currentTimeMillis());
		return true;
	}

	public static boolean isOutOfRange(int chunkX, int chunkZ) {
		Minecraft minecraftClient = Minecraft.func_71410_x();

		if (minecraftClient.field_71439_g == null) {
			// With no player, every chunk counts as out of range.
			return true;
		}

		int renderDistance = minecraftClient.field_71474_y.field_151451_c + 1;
		int centerX = minecraftClient.field_71439_g.field_70176_ah;
		int centerZ = minecraftClient.field_71439_g.field_70164_aj;

		int distance = Math.max(Math.abs(chunkX - centerX), Math.abs(chunkZ - centerZ));
		// Continuing the example: limit 4 plus 1 is 5, and 5 is not greater than 5, so that chunk
		// is not yet out of range.
		return distance > renderDistance;
	}

	public static boolean isChunkTracked(int chunkX, int chunkZ) {
		long chunkKey = ChunkPos.func_77272_a(chunkX, chunkZ);
		return chunkTimes.containsKey(chunkKey);
	}
}
