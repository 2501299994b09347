/* Stand-in for Pixelmon's EscapeMenuCosmeticModifier: adds Pixelmon's button to the escape menu. */
package com.pixelmonmod.pixelmon.client.gui.override.escape.cosmetic;

import com.pixelmonmod.pixelmon.client.gui.ExtrasEditorScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;

public class EscapeMenuCosmeticModifier {
    public void onPreRender(GuiScreenEvent.InitGuiEvent.Post post) {
        post.addWidget(new Button(post.getGui().field_230708_k_ / 2 - 102, post.getGui().field_230709_l_ / 4 + 144 - 16, 204, 20,
                new TranslationTextComponent("menu.pixelmon"), b -> Minecraft.func_71410_x().func_147108_a(new ExtrasEditorScreen())));
    }
}
