/* Stand-in for Pixelmon's ChooseAttack: the attack chooser; while an attack is hovered it shows its target on the battle screen. */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;

public class ChooseAttack extends BattleBaseScreen {
    public Attack hovered;
    public PixelmonClientData target;
    public boolean targeting;

    public ChooseAttack(BattleScreen parent) { super(parent); }

    public void render(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        targeting = hovered != null && parent.setTargeting(target, hovered, mouseX, mouseY);
    }
}
