/* Stand-in for Pixelmon's DiscordButton: a button drawn with Discord's colours. */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;

public class DiscordButton extends Button {
    public DiscordButton(int x, int y, int width, int height, ITextComponent title, Button.IPressable action) {
        super(x, y, width, height, title, action);
    }
}
