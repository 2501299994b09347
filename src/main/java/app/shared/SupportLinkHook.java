/*
 * Adds a support button to the disconnected screen; it asks to confirm, opens the Discord invite
 * only on yes and comes back to the screen.
 */
package app.shared;

import net.minecraft.client.gui.screen.ConfirmOpenLinkScreen;
import net.minecraft.client.gui.screen.DisconnectedScreen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.Util;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;

public final class SupportLinkHook implements ScreenHook {

    @Override
    public Class<?> getScreenClass() {
        return DisconnectedScreen.class;
    }

    @Override
    public void onGuiInit(GuiScreenEvent.InitGuiEvent.Post post) {
        post.addWidget(new Button(post.getGui().field_230708_k_ / 2 - 100, post.getGui().field_230709_l_ / 2 + 64, 200, 20,
            new StringTextComponent("Get Support"),
            (b) -> post.getGui().getMinecraft().func_147108_a(new ConfirmOpenLinkScreen((result) -> {
                if (result)
                    Util.func_110647_a().func_195640_a("https://discord.gg/exampleinvite");
                post.getGui().getMinecraft().func_147108_a(post.getGui());
            }, "§l§bhttps://discord.gg/exampleinvite", true))));
    }
}
