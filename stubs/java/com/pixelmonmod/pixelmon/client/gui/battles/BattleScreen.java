/* Stand-in for Pixelmon's BattleScreen: draws its Pokémon overlays each frame and keeps the current attack target. */
package com.pixelmonmod.pixelmon.client.gui.battles;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleBaseScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.pokemonOverlays.OverlayBase;

public class BattleScreen extends BattleBaseScreen {
    public final List<OverlayBase> overlays = new ArrayList<>();
    public PixelmonClientData targeted;

    public BattleScreen(BattleScreen parent) { super(parent); }

    protected void drawPokemonOverlays(MatrixStack stack) {
        for (OverlayBase overlay : overlays) overlay.render(stack, field_230708_k_, field_230709_l_, 0, 0);
    }

    public boolean setTargeting(PixelmonClientData data, Attack attack, int mouseX, int mouseY) {
        this.targeted = data;
        return data != null && attack != null;
    }

    @Override
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        drawPokemonOverlays(stack);
        super.func_230430_a_(stack, mouseX, mouseY, partialTicks);
    }
}
