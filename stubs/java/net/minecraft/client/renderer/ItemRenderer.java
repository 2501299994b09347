/* Stand-in for Minecraft 1.16.5's ItemRenderer: finds an item's model and records each item it draws with that model. */
package net.minecraft.client.renderer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.model.ModelManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.World;

public class ItemRenderer {
    /** One item drawn: the stack, the model used, where it was drawn, its overlay and its pose. */
    public static final class Drawn {
        public final ItemStack stack;
        public final IBakedModel model;
        public final ItemCameraTransforms.TransformType transform;
        public final int overlay;
        public final Matrix4f pose;

        Drawn(ItemStack stack, IBakedModel model, ItemCameraTransforms.TransformType transform, int overlay, Matrix4f pose) {
            this.stack = stack; this.model = model; this.transform = transform; this.overlay = overlay; this.pose = pose;
        }
    }

    public final List<Drawn> drawn = new CopyOnWriteArrayList<>();
    private final ModelManager modelManager;

    public ItemRenderer(ModelManager modelManager) { this.modelManager = modelManager; }

    /**
     * Ignores the world and entity and never resolves the model's overrides, which the game
     * applies to pick a model for the stack.
     */
    public IBakedModel func_184393_a(ItemStack stack, World world, LivingEntity entity) {
        return modelManager.func_174953_a(Registry.field_212630_s.func_177774_c(stack.func_77973_b()));
    }

    public void func_229110_a_(ItemStack stack, ItemCameraTransforms.TransformType transform, int light, int overlay, MatrixStack matrixStack, IRenderTypeBuffer buffer) {
        if (!stack.func_190926_b()) func_229111_a_(stack, transform, false, matrixStack, buffer, light, overlay, func_184393_a(stack, null, null));
    }

    /**
     * Records the draw and its pose instead of drawing, and unlike the game neither skips an empty
     * stack nor applies the model's transforms.
     */
    public void func_229111_a_(ItemStack stack, ItemCameraTransforms.TransformType transform, boolean leftHand, MatrixStack matrixStack, IRenderTypeBuffer buffer, int light, int overlay, IBakedModel model) {
        drawn.add(new Drawn(stack, model, transform, overlay, new Matrix4f(matrixStack.func_227866_c_().func_227870_a_())));
    }

    public void func_175042_a(ItemStack stack, int x, int y) {
        if (!stack.func_190926_b()) func_229111_a_(stack, ItemCameraTransforms.TransformType.GUI, false, new MatrixStack(), null, 15728880, OverlayTexture.field_229196_a_, func_184393_a(stack, null, null));
    }
}
