/*
 * Marks the span of EntityRenderer.renderNameTag by calling ReentrancyGuard.enter when it starts
 * and ReentrancyGuard.exit when it returns, so code run during a nameplate draw can check
 * ReentrancyGuard.isActive to see that it is inside one.
 */
package renlanex.mixins.optimizations.batch;

import app.shared.ReentrancyGuard;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.util.text.ITextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Brackets nameplate rendering so text draws made inside it can tell they
 * belong to a nameplate.
 */
@Mixin(EntityRenderer.class)
public class MixinEntityRenderer_NameScope {

    /**
     * Injected at HEAD, before any vanilla code in renderNameTag, so every text draw the nameplate
     * issues happens after the guard is entered.
     */
    @Inject(method = "renderNameTag",
            at = @At("HEAD"))
    private void complex$enterNameScope(Entity entityIn, ITextComponent displayNameIn, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, CallbackInfo callback) {
        ReentrancyGuard.enter();
    }

    /**
     * RETURN injects before each return instruction of renderNameTag, so every normal exit path
     * calls exit, keeping it paired with the enter above.
     */
    @Inject(method = "renderNameTag",
            at = @At("RETURN"))
    private void complex$exitNameScope(Entity entityIn, ITextComponent displayNameIn, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, CallbackInfo callback) {
        ReentrancyGuard.exit();
    }
}
