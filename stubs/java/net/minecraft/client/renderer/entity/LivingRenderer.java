/* Stand-in for Minecraft 1.16.5's LivingRenderer. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;

public abstract class LivingRenderer extends EntityRenderer {
    protected EntityModel field_77045_g;

    public LivingRenderer(EntityRendererManager manager, EntityModel model, float shadowSize) {
        super(manager);
        this.field_77045_g = model;
    }

    /**
     * Unlike the game, this draws no model or layers and only does the base entity drawing.
     */
    public void func_225623_a_(LivingEntity entity, float yaw, float partialTicks, MatrixStack stack, IRenderTypeBuffer buffer, int light) {
        super.func_225623_a_(entity, yaw, partialTicks, stack, buffer, light);
    }

    @Override
    public void func_225623_a_(Entity entity, float yaw, float partialTicks, MatrixStack stack, IRenderTypeBuffer buffer, int light) {
        func_225623_a_((LivingEntity) entity, yaw, partialTicks, stack, buffer, light);
    }
}
