/* Stand-in for Pixelmon's MainMenuModifier: finds title screen buttons by language key and adds Pixelmon's button. */
package com.pixelmonmod.pixelmon.client.gui.override.main;

import java.util.List;

import com.pixelmonmod.pixelmon.client.gui.ExtrasEditorScreen;
import com.pixelmonmod.pixelmon.client.gui.widgets.ButtonWithIcon;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;

public class MainMenuModifier {
    public Button getButton(String messageString, List widgetList) {
        for (Object widget : widgetList)
            if (widget instanceof Button && ((Button) widget).func_230458_i_() instanceof TranslationTextComponent
                    && ((TranslationTextComponent) ((Button) widget).func_230458_i_()).func_150268_i().equals(messageString))
                return (Button) widget;
        return null;
    }

    public void onPreRender(GuiScreenEvent.InitGuiEvent.Post post) {
        Button online = getButton("menu.online", post.getWidgetList());
        post.addWidget(new ButtonWithIcon(new ResourceLocation("pixelmon", "textures/gui/pixelmon.png"), online.field_230690_l_ - 24, online.field_230691_m_, 20, 20,
                new TranslationTextComponent("menu.pixelmon"), b -> Minecraft.func_71410_x().func_147108_a(new ExtrasEditorScreen())));
    }
}
