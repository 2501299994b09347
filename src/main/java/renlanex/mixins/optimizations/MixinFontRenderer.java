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
	protected abstract float func_238426_c_(IReorderingProcessor processor, float p1, float p2, int p3, boolean p5, Matrix4f p6, IRenderTypeBuffer p7, boolean p8, int p9, int p10);

	// Generic render text
	public float callRenderText(IReorderingProcessor processor, float p1, float p2, int p3, boolean p5, Matrix4f p6, IRenderTypeBuffer p7, boolean p8, int p9, int p10) {
		// Arguments pass through unchanged and in the same order, so the result is exactly what
		// the shadowed method returns.
		return this.func_238426_c_(processor, p1, p2, p3, p5, p6, p7, p8, p9, p10);
	}

}
