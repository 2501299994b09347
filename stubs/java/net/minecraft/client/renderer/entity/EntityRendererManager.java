/* Stand-in for Minecraft 1.16.5's EntityRendererManager: the renderer for each entity type, and the entities actually drawn. */
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.util.math.vector.Vector3d;

public class EntityRendererManager {
    public final Map<EntityType, EntityRenderer> field_78729_o = new HashMap<>();
    /** Entities whose renderer drew them, in order. */
    public final List<Entity> drawn = new CopyOnWriteArrayList<>();

    public EntityRendererManager(ItemRenderer itemRenderer) {
        field_78729_o.put(EntityType.field_200784_X, new ArmorStandRenderer(this));
        field_78729_o.put(EntityType.field_200743_ai, new ItemFrameRenderer(this, itemRenderer));
    }

    public EntityRenderer func_78713_a(Entity entity) { return field_78729_o.get(entity.func_200600_R()); }

    /**
     * Unlike the game, this draws no shadow, fire or hitbox and makes no crash report, and only
     * armor stands and item frames have renderers here, so other entities fail.
     */
    public void func_229084_a_(Entity entity, double x, double y, double z, float yaw, float partialTicks, MatrixStack stack, IRenderTypeBuffer buffer, int light) {
        EntityRenderer renderer = func_78713_a(entity);
        stack.func_227860_a_();
        try {
            Vector3d offset = renderer.func_225627_b_(entity, partialTicks);
            stack.func_227861_a_(x + offset.field_72450_a, y + offset.field_72448_b, z + offset.field_72449_c);
            renderer.func_225623_a_(entity, yaw, partialTicks, stack, buffer, light);
        } finally {
            stack.func_227865_b_();
        }
    }
}
