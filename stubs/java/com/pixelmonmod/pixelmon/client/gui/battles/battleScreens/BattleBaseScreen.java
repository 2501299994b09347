/* Stand-in for Pixelmon's BattleBaseScreen: a battle screen part, made on a parent battle screen. */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;

public abstract class BattleBaseScreen extends Screen {
    protected BattleScreen parent;

    protected BattleBaseScreen(BattleScreen parent) {
        super(StringTextComponent.field_240750_d_);
        this.parent = parent;
    }
}
