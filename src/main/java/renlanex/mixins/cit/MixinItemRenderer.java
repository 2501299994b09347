/*
 * Custom item textures: the model the item renderer picks for a stack is the model of the first
 * loaded rule that matches it, or the item's own when none does.
 */
package renlanex.mixins.cit;

import app.shared.CitLoader;
import app.shared.ItemRule;
import app.shared.ModelContext;

import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ItemRenderer.class, remap = false)
public class MixinItemRenderer {

    @Inject(method = "func_184393_a", at = @At("HEAD"), cancellable = true)
    private void citresewn$getModel(ItemStack stack, World world, LivingEntity entity, CallbackInfoReturnable<IBakedModel> callback) {
        ItemRule rule = CitLoader.INDEX.findRule(new ModelContext(stack));
        if (rule != null) {
            callback.setReturnValue(rule.model);
        }
    }

}
