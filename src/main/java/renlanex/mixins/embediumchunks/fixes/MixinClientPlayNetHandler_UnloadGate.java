/*
 * Ignores server unload packets for chunks the tracker reports out of range, using the same check
 * as the chunk cache's drop gate before the packet handler acts.
 */
package renlanex.mixins.embediumchunks.fixes;

import app.shared.ChunkTracker;

import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.network.play.server.SUnloadChunkPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPlayNetHandler.class)
public class MixinClientPlayNetHandler_UnloadGate {
	// require=0 prevents a crash if the target is absent
	@Inject(method = "handleForgetLevelChunk(Lnet/minecraft/network/play/server/SUnloadChunkPacket;)V",
			at = @At("HEAD"), cancellable = true, require = 0)
	private void chunkhold$gateUnload(SUnloadChunkPacket packet, CallbackInfo ci) {
		int cx = packet.func_186940_a();
		int cz = packet.func_186941_b();
		// A cancelled handler does nothing for this packet, so the client never starts the unload
		// for that chunk.
		if (ChunkTracker.isOutOfRange(cx, cz)) ci.cancel();
	}
}
