/* Stand-in for Pixelmon's PC PokemonScreen: shows the hover box of the Pokémon under the mouse. */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.TranslationTextComponent;

public class PokemonScreen extends Screen {
    public PokemonScreen() { super(new TranslationTextComponent("gui.pc.title")); }

    public void drawHover(MatrixStack stack, Pokemon pokemon, int mouseX, int mouseY) {
        ScreenHelper.drawPokemonHoverInfo(stack, pokemon, mouseX, mouseY);
    }
}
