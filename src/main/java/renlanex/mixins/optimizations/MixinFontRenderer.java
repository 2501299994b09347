/*
 * Exposes FontRenderer's protected text-drawing method through a public method merged into the
 * class, so other code can call it by casting the renderer to this type.
 */
package renlanex.mixins.optimizations;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.math.vector.Matrix4f;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(FontRenderer.class)
public abstract class MixinFontRenderer {

	@Shadow
	protected abstract float func_238426_c_(IReorderingProcessor processor, float x, float y, int color, boolean dropShadow, Matrix4f matrix, IRenderTypeBuffer buffer, boolean seeThrough, int colorBackground, int packedLight);

	// Generic render text
	public float callRenderText(IReorderingProcessor processor, float x, float y, int color, boolean dropShadow, Matrix4f matrix, IRenderTypeBuffer buffer, boolean seeThrough, int colorBackground, int packedLight) {
		// Arguments pass through unchanged and in the same order, so the result is exactly what
		// the shadowed method returns.
		return this.func_238426_c_(processor, x, y, color, dropShadow, matrix, buffer, seeThrough, colorBackground, packedLight);
	}

}
