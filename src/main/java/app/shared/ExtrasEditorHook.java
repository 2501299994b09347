/*
 * Adds Pixelmon's extras editor button to the options screen, the same button the menus use.
 */
package app.shared;

import com.pixelmonmod.pixelmon.client.gui.ExtrasEditorScreen;
import com.pixelmonmod.pixelmon.client.gui.widgets.ButtonWithIcon;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.OptionsScreen;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;

public final class ExtrasEditorHook implements ScreenHook {

    @Override
    public Class<?> getScreenClass() {
        return OptionsScreen.class;
    }

    @Override
    public void onGuiInit(GuiScreenEvent.InitGuiEvent.Post post) {
        // The x value is field_230708_k_ / 2 - 49, half of the 98-wide button, so the button is
        // centred on that midpoint; with 320 and 240 it spans x 111 to 209 at y 240 / 6 + 144 =
        // 184.
        post.addWidget(new ButtonWithIcon(new ResourceLocation("pixelmon", "textures/gui/pixelmon.png"),
            post.getGui().field_230708_k_ / 2 - 49, post.getGui().field_230709_l_ / 6 + 144, 98, 20,
            new TranslationTextComponent("menu.pixelmon"),
            (b) -> Minecraft.func_71410_x().func_147108_a(new ExtrasEditorScreen())));
    }
}
