/*
 * Skips setBlurMipmap when both arguments equal the values in the shadowed fields; this mixin only
 * reads those fields and never writes them.
 */
package renlanex.mixins.optimizations;

import net.minecraft.client.renderer.texture.Texture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Texture.class)
public abstract class MixinTexture_NoRedundantBlurMipmap {
	@Shadow(remap = false) private boolean lastBlur;
	@Shadow(remap = false) private boolean lastMipmap;

	/**
	 * With remap = false, the method and field names are matched as written, without mapping.
	 */
	@Inject(method = "setBlurMipmap", at = @At("HEAD"), cancellable = true, remap = false)
	private void ferris$skipSame(boolean blur, boolean mipmap, CallbackInfo ci) {
		if (this.lastBlur == blur && this.lastMipmap == mipmap) ci.cancel(); // skip when the parameters are unchanged
	}
}
