/* Stand-in for Pixelmon's OverlayBase: one overlay of the battle screen. */
package com.pixelmonmod.pixelmon.client.gui.battles.pokemonOverlays;

import com.mojang.blaze3d.matrix.MatrixStack;

public abstract class OverlayBase {
    public abstract void render(MatrixStack stack, int width, int height, int mouseX, int mouseY);
}
