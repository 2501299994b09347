/* Stand-in for Minecraft 1.16.5's ItemFrameRenderer: draws the frame and hands its item to the item renderer. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.item.ItemStack;

public class ItemFrameRenderer extends EntityRenderer {
    private final ItemRenderer field_177074_h;

    public ItemFrameRenderer(EntityRendererManager manager, ItemRenderer itemRenderer) {
        super(manager);
        this.field_177074_h = itemRenderer;
    }

    public void render(ItemFrameEntity entity, float yaw, float partialTicks, MatrixStack stack, IRenderTypeBuffer buffer, int light) {
        super.func_225623_a_(entity, yaw, partialTicks, stack, buffer, light);
        ItemStack item = entity.func_82335_i();
        if (!item.func_190926_b()) {
            stack.func_227860_a_();
            field_177074_h.func_229110_a_(item, ItemCameraTransforms.TransformType.FIXED, light, 655360, stack, buffer);
            stack.func_227865_b_();
        }
    }

    @Override
    public void func_225623_a_(Entity entity, float yaw, float partialTicks, MatrixStack stack, IRenderTypeBuffer buffer, int light) {
        render((ItemFrameEntity) entity, yaw, partialTicks, stack, buffer, light);
    }
}
