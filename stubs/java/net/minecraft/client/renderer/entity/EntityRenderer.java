/* Stand-in for Minecraft 1.16.5's EntityRenderer: drawing an entity records it with the manager, and a named one gets its name tag. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;

public abstract class EntityRenderer {
    protected final EntityRendererManager field_76990_c;

    protected EntityRenderer(EntityRendererManager manager) { this.field_76990_c = manager; }

    public void func_225623_a_(Entity entity, float yaw, float partialTicks, MatrixStack stack, IRenderTypeBuffer buffer, int light) {
        field_76990_c.drawn.add(entity);
        if (entity.func_145818_k_()) renderNameTag(entity, entity.func_145748_c_(), stack, buffer, light);
    }

    /** How far the manager moves the pose before drawing the entity. */
    public Vector3d func_225627_b_(Entity entity, float partialTicks) { return new Vector3d(0, 0, 0); }

    protected void renderNameTag(Entity entity, ITextComponent name, MatrixStack stack, IRenderTypeBuffer buffer, int light) {
    }
}
