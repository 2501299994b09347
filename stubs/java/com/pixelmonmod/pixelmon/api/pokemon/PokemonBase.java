/* Stand-in for Pixelmon's PokemonBase: species and form, and loading them from NBT (a form name it does not know gives no form). */
package com.pixelmonmod.pixelmon.api.pokemon;

import java.util.HashMap;
import java.util.Map;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;

import net.minecraft.nbt.CompoundNBT;

public class PokemonBase {
    public static final Map<String, Species> SPECIES = new HashMap<>();
    protected Species species;
    protected Stats form;

    public PokemonBase(Species species) { this.species = species; }

    public Stats getForm() { return form; }

    public void setForm(Stats form) { this.form = form; }

    public static PokemonBase fromNBT(CompoundNBT nbt) {
        Species species = SPECIES.get(nbt.func_74779_i("Species"));
        if (species == null) return null;
        Pokemon pokemon = new Pokemon(species);
        pokemon.form = species.getForm(nbt.func_74779_i("Form"));
        return pokemon;
    }
}
