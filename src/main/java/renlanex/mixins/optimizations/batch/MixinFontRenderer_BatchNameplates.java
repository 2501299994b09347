/*
 * While ReentrancyGuard reports an active nameplate scope, intercepts FontRenderer's drawInternal
 * before it runs. It queues the text, a copy of the matrix, the light value and the see-through
 * and shadow flags in ReorderingQueue.INSTANCE, then cancels the vanilla draw. Outside the scope,
 * drawing runs unchanged.
 */
package renlanex.mixins.optimizations.batch;

import app.shared.ReentrancyGuard;
import app.shared.ReorderingQueue;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.math.vector.Matrix4f;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Sends text draws made during nameplate rendering into a deferred queue
 * instead of routing them through the vanilla text renderer.
 */
@Mixin(FontRenderer.class)
abstract class MixinFontRenderer_BatchNameplates {

    @Shadow
    public abstract int func_238416_a_(IReorderingProcessor text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, IRenderTypeBuffer buffer, boolean seeThrough, int colorBackground, int packedLight);

    /**
     * The full descriptor selects the overload taking IReorderingProcessor, two floats, an int, a
     * boolean, a matrix, a buffer, a boolean and two ints. The cancellable flag is required for
     * callback.cancel below.
     */
    @Inject(method = "drawInternal(Lnet/minecraft/util/IReorderingProcessor;" +
            "FFIZLnet/minecraft/util/math/vector/Matrix4f;" +
            "Lnet/minecraft/client/renderer/IRenderTypeBuffer;ZII)I",
            at = @At("HEAD"),
            cancellable = true)
    private void batchNameplates(IReorderingProcessor text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, IRenderTypeBuffer buffer, boolean seeThrough, int colorBackground, int packedLight, CallbackInfoReturnable<Integer> callback) {
        // With no active scope the callback is left untouched, so vanilla drawing proceeds.
        if (!ReentrancyGuard.isActive())
            return;

        // A new Matrix4f copy is queued so later changes to the caller's matrix object cannot
        // alter the queued entry. The x, y, color, buffer and colorBackground values are not
        // queued.
        ReorderingQueue.INSTANCE.add(new Matrix4f(matrix), text, packedLight, seeThrough, dropShadow);

        // The vanilla draw is skipped, and the caller receives 0 in place of drawInternal's own
        // result.
        callback.setReturnValue(0);
        callback.cancel();
    }
}
