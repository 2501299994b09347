/*
 * Wraps the ScreenHelper.drawPokemonHoverInfo call made in PokemonScreen.drawHover, so any
 * exception thrown while drawing the hover box is swallowed and the rest of the screen keeps
 * rendering.
 */
package renlanex.mixins.base.pixelmon.fixes;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.pc.PokemonScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = PokemonScreen.class, remap = false)
public class MixinPokemonScreen{

    @Redirect(method = "drawHover", at = @At(value= "INVOKE", target = "Lcom/pixelmonmod/pixelmon/client/gui/ScreenHelper;drawPokemonHoverInfo(Lcom/mojang/blaze3d/matrix/MatrixStack;Lcom/pixelmonmod/pixelmon/api/pokemon/Pokemon;II)V"))
    public void onDrawHover(MatrixStack stack, Pokemon pokemon, int mouseX, int mouseY){
        try{
            // The call still goes through ScreenHelper, so it reaches the replaced method from
            // MixinScreenHelper, which already returns early for a null pokemon.
            ScreenHelper.drawPokemonHoverInfo(stack, pokemon, mouseX, mouseY);
        } catch(Throwable e){
            // Fail silently
        }
    }

}
