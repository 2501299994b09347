/* Stand-in for Pixelmon's ExtrasEditorScreen: the cosmetics editor, with a Done button. */
package com.pixelmonmod.pixelmon.client.gui;

import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.TranslationTextComponent;

public class ExtrasEditorScreen extends net.minecraft.client.gui.screen.Screen {
    public ExtrasEditorScreen() { super(new TranslationTextComponent("gui.extras.title")); }

    @Override
    protected void func_231160_c_() {
        func_230480_a_(new Button(field_230708_k_ / 2 - 100, field_230709_l_ - 30, 200, 20, new TranslationTextComponent("gui.done"), b -> func_231175_as__()));
    }
}
