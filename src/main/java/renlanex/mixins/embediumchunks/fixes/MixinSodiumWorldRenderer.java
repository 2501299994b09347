/*
 * Filters the renderer's chunk removal callback through the shared tracker, letting removal go
 * ahead only for chunks the tracker accepts.
 */
package renlanex.mixins.embediumchunks.fixes;

import app.shared.ChunkTracker;

import me.jellysquid.mods.sodium.client.render.SodiumWorldRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SodiumWorldRenderer.class, remap = false)
public class MixinSodiumWorldRenderer {
	@Inject(method = "onChunkRemoved", at = @At("HEAD"), cancellable = true, require = 0)
	public void onChunkRemoved(int x, int z, CallbackInfo ci) {
		// Removal proceeds only when the chunk is not tracked and tryMarkChunk returns true; a
		// tracked chunk, or one that cannot be marked, is not removed.
		if (ChunkTracker.isChunkTracked(x, z) || !ChunkTracker.tryMarkChunk(x, z))
			ci.cancel();
	}
}
