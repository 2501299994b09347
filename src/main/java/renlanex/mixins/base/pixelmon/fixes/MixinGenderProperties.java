/*
 * Makes GenderProperties.isDefaultPalette report true for a null PaletteProperties argument,
 * returning before the original body runs; non-null arguments fall through to the original code
 * unchanged.
 */
package renlanex.mixins.base.pixelmon.fixes;

import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = GenderProperties.class, remap = false)
public class MixinGenderProperties{

    @Inject(method = "isDefaultPalette", at = @At("HEAD"), cancellable = true)
    public void onIsDefaultPalette(PaletteProperties properties, CallbackInfoReturnable info){
        // Injected at HEAD, so this check happens before the original method touches the argument.
        if(properties == null){
            info.setReturnValue(true);
            info.cancel();
        }
    }

}
