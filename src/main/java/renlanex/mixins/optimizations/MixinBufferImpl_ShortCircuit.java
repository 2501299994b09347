/*
 * Caches the last builder handed out by the buffer source and skips endBatch when no new render
 * type has been requested since the last flush. getBuffer's HEAD returns the cached builder for a
 * repeated type, its TAIL records the type and builder, endBatch's HEAD cancels when idle, and its
 * TAIL resets; flushing the cached type on its own forgets it, so its next getBuffer begins it
 * again. The debug flag turns all five off.
 */
package renlanex.mixins.optimizations;

import app.shared.RenderConstants;

import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(IRenderTypeBuffer.Impl.class)
public class MixinBufferImpl_ShortCircuit {

	@Unique private RenderType ferris$lastType;
	@Unique private IVertexBuilder ferris$lastBuilder;

	/**
	 * Set only when getBuffer returns a builder for a type other than the remembered one; cleared
	 * after a completed endBatch.
	 */
	@Unique private boolean ferris$hadActivity;

	/**
	 * Quick return when asking for the same RenderType again.
	 */
	@Inject(method = "getBuffer(Lnet/minecraft/client/renderer/RenderType;)Lcom/mojang/blaze3d/vertex/IVertexBuilder;",at = @At("HEAD"),cancellable = true)
	private void ferris$fastSameType(RenderType type, CallbackInfoReturnable cir) {
		if (RenderConstants.debug) return;

		// Types are compared by identity; a hit returns before the original body and before the
		// TAIL hook, so the state stays unchanged.
		if (type == this.ferris$lastType && this.ferris$lastBuilder != null) cir.setReturnValue(this.ferris$lastBuilder);
	}

	/**
	 * Remember any builder we hand out and whether it's a "change" vs same.
	 */
	@Inject(method = "getBuffer(Lnet/minecraft/client/renderer/RenderType;)Lcom/mojang/blaze3d/vertex/IVertexBuilder;",at = @At("TAIL"))
	private void ferris$remember(RenderType type, CallbackInfoReturnable cir) {
		if (RenderConstants.debug) return;

		IVertexBuilder vb = (IVertexBuilder)cir.getReturnValue();
		if (vb != null) {
			// After a reset lastType is null, so the first non-null builder of a batch always
			// counts as activity; for example, A, A, then endBatch flushes once.
			if (type != this.ferris$lastType) this.ferris$hadActivity = true;

			this.ferris$lastType = type;
			this.ferris$lastBuilder = vb;
		}
	}

	/**
	 * If nothing happened since the last endBatch(), skip the work.
	 */
	@Inject(method = "endBatch()V", at = @At("HEAD"), cancellable = true)
	private void ferris$skipIdleFinish(CallbackInfo ci) {
		if (RenderConstants.debug) return;

		// A cancelled endBatch also skips the TAIL reset, so the cached type and builder carry
		// into the next batch.
		if (!this.ferris$hadActivity) ci.cancel();
	}

	/**
	 * A type flushed on its own is no longer building: its next getBuffer must run the original
	 * body, which begins it again.
	 */
	@Inject(method = "endBatch(Lnet/minecraft/client/renderer/RenderType;)V", at = @At("HEAD"))
	private void ferris$forgetFlushed(RenderType type, CallbackInfo ci) {
		if (RenderConstants.debug) return;

		if (type == this.ferris$lastType) {
			this.ferris$lastType = null;
			this.ferris$lastBuilder = null;
		}
	}

	/**
	 * Clear per-batch state after a real endBatch.
	 */
	@Inject(method = "endBatch()V", at = @At("TAIL"))
	private void ferris$afterFinish(CallbackInfo ci) {
		if (RenderConstants.debug) return;

		this.ferris$hadActivity = false;
		this.ferris$lastType = null;
		this.ferris$lastBuilder = null;
	}
}
