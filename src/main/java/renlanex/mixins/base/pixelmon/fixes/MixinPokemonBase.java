/*
 * Keeps a PokemonBase from returning a null form. The replaced getForm fills a null form from the
 * species' default form. The fromNBT hook calls it on each deserialized object, so the form is
 * assigned at load time, not on first use.
 */
package renlanex.mixins.base.pixelmon.fixes;

import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;

import net.minecraft.nbt.CompoundNBT;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PokemonBase.class, remap = false)
public class MixinPokemonBase{

    @Shadow protected Species species;

    @Shadow protected Stats form;

    @Overwrite(remap = false)
    public Stats getForm(){
        // The default is stored in the field, so later calls return that same object without
        // asking the species again; species must be non-null when form is null.
        if(this.form == null) this.form = this.species.getDefaultForm();
        return this.form;
    }

    @Inject(method= "fromNBT", at= @At("RETURN"))
    private static void fromNBT(CompoundNBT nbt, CallbackInfoReturnable returnable){
        PokemonBase returnValue = (PokemonBase) returnable.getReturnValue();
        if(returnValue != null){
            // Called only for its side effect of filling in the form field.
            returnValue.getForm();
        }
    }

}
