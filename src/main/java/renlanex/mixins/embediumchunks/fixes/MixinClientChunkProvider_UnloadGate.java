/*
 * Keeps chunks in the client chunk cache when the tracker reports them out of range, by cancelling
 * the cache's drop call before its body runs.
 */
package renlanex.mixins.embediumchunks.fixes;

import app.shared.ChunkTracker;

import net.minecraft.client.multiplayer.ClientChunkProvider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ClientChunkProvider.class, priority = 100001)
public class MixinClientChunkProvider_UnloadGate {
	@Inject(method = "drop", at = @At("HEAD"), cancellable = true)
	private void chunkhold$gate(int chunkX, int chunkZ, CallbackInfo ci) {
		// Cancelling at HEAD skips the whole drop, so that chunk stays; chunks in range unload as
		// usual.
		if (ChunkTracker.isOutOfRange(chunkX, chunkZ)) {
			ci.cancel();
		}
	}
}
