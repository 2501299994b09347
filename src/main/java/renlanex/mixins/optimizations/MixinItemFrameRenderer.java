/*
 * Adds two cheaper paths before an item frame renders: frames facing away from the camera and far
 * off are skipped entirely, and distant frames holding a filled map draw only the item through the
 * item renderer. Otherwise the original render runs.
 */
package renlanex.mixins.optimizations;

import app.shared.RenderConstants;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ItemFrameRenderer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.item.FilledMapItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips item frames that face away and are far, and draws far-away maps in frames cheaply.
 */
@Mixin(ItemFrameRenderer.class)
public abstract class MixinItemFrameRenderer extends EntityRenderer {

	protected MixinItemFrameRenderer() {
		super(null);
	}

	@Inject(
			method = "render(Lnet/minecraft/entity/item/ItemFrameEntity;FFLcom/mojang/blaze3d/matrix/MatrixStack;Lnet/minecraft/client/renderer/IRenderTypeBuffer;I)V",
			at = @At("HEAD"),
			cancellable = true
	)
	private void ferris$cheapPaths(ItemFrameEntity entity, float yaw, float partialTicks, MatrixStack matrixStack,
								   IRenderTypeBuffer buffer, int light, CallbackInfo ci) {
		Minecraft mc = Minecraft.func_71410_x();
		// Without a player this returns without cancelling, so the normal render runs.
		if (mc.field_71439_g == null) return;

		// Normalized facing of the frame
		Direction face = entity.func_174811_aO();
		// Each component is the direction's axis offset of -1, 0 or 1, so the vector already has
		// unit length.
		Vector3f facing = new Vector3f(face.func_82601_c(), face.func_96559_d(), face.func_82599_e());

		// Direction to camera
		Vector3d camPos = mc.field_71460_t.func_215316_n().func_216785_c();
		Vector3d toCam = new Vector3d(
				camPos.field_72450_a - entity.func_226277_ct_(),
				camPos.field_72448_b - entity.func_226278_cu_(),
				camPos.field_72449_c - entity.func_226281_cx_()
				                             ).func_72432_b();

		// With two unit vectors the dot is the cosine of the angle between the frame's face and
		// the camera direction: 1 straight in front, -1 straight behind, so below -0.15 means the
		// camera is behind the face plane.
		float dot = facing.func_195899_a() * (float)toCam.field_72450_a +
				facing.func_195900_b() * (float)toCam.field_72448_b +
				facing.func_195902_c() * (float)toCam.field_72449_c;

		double distSq = entity.func_70092_e(camPos.field_72450_a, camPos.field_72448_b, camPos.field_72449_c);

		// Backface-ish & far away => skip
		if (dot < -0.15f && distSq > RenderConstants.BACK_FRAME_DISTANCE_SQ) {
			ci.cancel();
			return;
		}

		// Map items held in a frame: cheap immediate-style render (if far)
		ItemStack stack = entity.func_82335_i();
		if (!stack.func_190926_b() && stack.func_77973_b() instanceof FilledMapItem && distSq > RenderConstants.FAR_MAP_DISTANCE_SQ) {
			// Draw the map cheaply, placed as the frame places an item: on the face it hangs from,
			// turned with it and at half size, without an overlay tint.
			matrixStack.func_227860_a_();
			try {
				Vector3d offset = this.func_225627_b_(entity, partialTicks);
				matrixStack.func_227861_a_(face.func_82601_c() * 0.46875D - offset.field_72450_a,
				                           face.func_96559_d() * 0.46875D - offset.field_72448_b,
				                           face.func_82599_e() * 0.46875D - offset.field_72449_c);
				matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(entity.field_70125_A));
				matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - entity.field_70177_z));
				matrixStack.func_227861_a_(0.0D, 0.0D, 0.4375D);
				matrixStack.func_227862_a_(0.5F, 0.5F, 0.5F);
				ItemRenderer ir = mc.func_175599_af();
				ir.func_229110_a_(stack, ItemCameraTransforms.TransformType.FIXED, light, OverlayTexture.field_229196_a_,
				                  matrixStack, buffer);
			} finally {
				matrixStack.func_227865_b_();
			}
			// Cancelling skips the original render, so for this frame only the item render above
			// happens.
			ci.cancel();
		}
	}
}
