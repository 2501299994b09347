/*
 * Replaces armor stand rendering with a filtered path: both render overloads funnel into render,
 * which returns early with no player, when the visibility checks say so, or when the stand lies
 * beyond a squared camera-distance limit, and otherwise hands off to the living renderer.
 */
package renlanex.mixins.optimizations;

import app.shared.RenderConstants;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.ArmorStandRenderer;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.util.math.vector.Vector3d;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Skips rendering armor stands that are invisible to the player or beyond the distance limits.
 */
@Mixin(ArmorStandRenderer.class)
public abstract class MixinArmorStandRenderer extends LivingRenderer {

	/**
	 * Exists only so the class compiles as a LivingRenderer subclass; Mixin does not apply this
	 * constructor to the target.
	 */
	private MixinArmorStandRenderer() {
		super(null, null, 0.0f);
	}

	@Shadow
	protected abstract boolean func_177070_b(ArmorStandEntity p0);

	public void render(ArmorStandEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {

		final Minecraft minecraft = Minecraft.func_71410_x();

		if(minecraft.field_71439_g == null)
			return;

		final boolean canBeSeen = entityIn.func_98034_c(minecraft.field_71439_g);
		final boolean isVisible = this.func_177070_b(entityIn);
		// The stand is skipped when the entity check against the player is true and the shadowed
		// check is false.
		final boolean isHidden = canBeSeen && !isVisible;

		if(isHidden)
			return;

		final boolean isCustomNamed = entityIn.func_175414_r();

		// Named stands must pass the NAMED_STAND_DISTANCE_SQ test as well as the
		// ARMOR_STAND_DISTANCE_SQ test below; both compare squared distances, so a stand 10
		// blocks away gives 100.
		if(isCustomNamed) {

			// Calculate distance to camera
			Vector3d camPos = minecraft.field_71460_t.func_215316_n().func_216785_c();
			double distance = entityIn.func_70092_e(camPos.field_72450_a, camPos.field_72448_b, camPos.field_72449_c);

			if(distance > RenderConstants.NAMED_STAND_DISTANCE_SQ) {
				return;
			}

		}

		/* Calculate distance to camera */
		final Vector3d camPos = minecraft.field_71460_t.func_215316_n().func_216785_c();
		final double distance = entityIn.func_70092_e(camPos.field_72450_a, camPos.field_72448_b, camPos.field_72449_c);

		if(distance > RenderConstants.ARMOR_STAND_DISTANCE_SQ) {
			return;
		}

		// Calls LivingRenderer's version directly; calling this class's func_225623_a_ would route
		// back into render and recurse.
		super.func_225623_a_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
	}

	/**
	 * Both overloads cast to ArmorStandEntity and delegate to render, so the filtering applies to
	 * either signature; a non-armor-stand argument throws ClassCastException.
	 */
	@Override
	public void func_225623_a_(LivingEntity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
		this.render((ArmorStandEntity)entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
	}

	public void func_225623_a_(Entity entityIn, float entityYaw, float partialTicks, MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn) {
		this.render((ArmorStandEntity)entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
	}

}
