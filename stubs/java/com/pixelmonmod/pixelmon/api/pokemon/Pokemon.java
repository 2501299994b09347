/* Stand-in for Pixelmon's Pokemon: what the hover box shows of one Pokémon. */
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;

import net.minecraft.item.ItemStack;

public class Pokemon extends PokemonBase {
    public boolean egg;
    public Gender gender = Gender.NONE;
    public PaletteProperties palette;
    public int level = 5, health = 20, maxHealth = 20;
    public ItemStack heldItem = ItemStack.field_190927_a;

    public Pokemon(Species species) { super(species); }

    public boolean isEgg() { return egg; }

    /**
     * Only the species name is given here, while Pixelmon's own shows the nickname when one is
     * set.
     */
    public String getDisplayName() { return species.getName(); }

    public Gender getGender() { return gender; }

    public PaletteProperties getPalette() { return palette; }

    public boolean isDefaultPalette() { return getForm().getGenderProperties().isDefaultPalette(palette); }

    public int getPokemonLevel() { return level; }

    public int getHealth() { return health; }

    public int getMaxHealth() { return maxHealth; }

    public ItemStack getHeldItem() { return heldItem; }
}
