/* Stand-in for Minecraft 1.16.5's ItemFrameRenderer: draws the frame and hands its item, placed on the frame's face at half size, to the item renderer (a map too, where the game draws the map's contents itself). */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;

public class ItemFrameRenderer extends EntityRenderer {
    private final ItemRenderer field_177074_h;

    public ItemFrameRenderer(EntityRendererManager manager, ItemRenderer itemRenderer) {
        super(manager);
        this.field_177074_h = itemRenderer;
    }

    /**
     * Unlike the game, this does not draw the frame model itself, keeps the 0.4375 depth for an
     * invisible frame where the game uses 0.5, and does not turn the item by its rotation in the
     * frame.
     */
    public void render(ItemFrameEntity entity, float yaw, float partialTicks, MatrixStack stack, IRenderTypeBuffer buffer, int light) {
        super.func_225623_a_(entity, yaw, partialTicks, stack, buffer, light);
        ItemStack item = entity.func_82335_i();
        if (!item.func_190926_b()) {
            stack.func_227860_a_();
            Direction facing = entity.func_174811_aO();
            Vector3d offset = func_225627_b_(entity, partialTicks);
            stack.func_227861_a_(facing.func_82601_c() * 0.46875D - offset.field_72450_a, facing.func_96559_d() * 0.46875D - offset.field_72448_b,
                    facing.func_82599_e() * 0.46875D - offset.field_72449_c);
            stack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(entity.field_70125_A));
            stack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F - entity.field_70177_z));
            stack.func_227861_a_(0.0D, 0.0D, 0.4375D);
            stack.func_227862_a_(0.5F, 0.5F, 0.5F);
            field_177074_h.func_229110_a_(item, ItemCameraTransforms.TransformType.FIXED, light, OverlayTexture.field_229196_a_, stack, buffer);
            stack.func_227865_b_();
        }
    }

    @Override
    public Vector3d func_225627_b_(Entity entity, float partialTicks) {
        Direction facing = entity.func_174811_aO();
        return new Vector3d(facing.func_82601_c() * 0.3F, -0.25D, facing.func_82599_e() * 0.3F);
    }

    @Override
    public void func_225623_a_(Entity entity, float yaw, float partialTicks, MatrixStack stack, IRenderTypeBuffer buffer, int light) {
        render((ItemFrameEntity) entity, yaw, partialTicks, stack, buffer, light);
    }
}
