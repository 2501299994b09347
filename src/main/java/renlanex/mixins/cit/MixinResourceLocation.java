/*
 * Broken paths: while custom item textures load, a resource path with characters the game
 * refuses is accepted; at any other time the game's own check decides.
 */
package renlanex.mixins.cit;

import com.sytalin.pixelmon.core.config.BrokenPaths;

import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ResourceLocation.class, remap = false)
public class MixinResourceLocation {

    @Inject(method = "func_217855_b", at = @At("HEAD"), cancellable = true)
    private static void citresewn$acceptBrokenPath(String path, CallbackInfoReturnable<Boolean> callback) {
        if (BrokenPaths.processingBrokenPaths) {
            callback.setReturnValue(true);
        }
    }

}
