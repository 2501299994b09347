/* Stand-in for Pixelmon's screen override registry: after each screen's init, the modifier for that screen class gets its onPreRender. */
package com.pixelmonmod.pixelmon.client.gui.override;

import com.pixelmonmod.pixelmon.client.gui.override.escape.cosmetic.EscapeMenuCosmeticModifier;
import com.pixelmonmod.pixelmon.client.gui.override.main.MainMenuModifier;
import com.pixelmonmod.pixelmon.client.gui.override.multiplayer.MultiplayerScreenModifier;

import net.minecraft.client.gui.screen.IngameMenuScreen;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.MultiplayerScreen;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;

public class GuiOverrides {
    private static final MainMenuModifier MAIN_MENU = new MainMenuModifier();
    private static final EscapeMenuCosmeticModifier ESCAPE_MENU = new EscapeMenuCosmeticModifier();
    private static final MultiplayerScreenModifier MULTIPLAYER = new MultiplayerScreenModifier();

    public static void register() {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, GuiScreenEvent.InitGuiEvent.Post.class, post -> {
            Class<?> screen = post.getGui().getClass();
            if (screen == MainMenuScreen.class) MAIN_MENU.onPreRender(post);
            else if (screen == IngameMenuScreen.class) ESCAPE_MENU.onPreRender(post);
            else if (screen == MultiplayerScreen.class) MULTIPLAYER.onPreRender(post);
        });
    }
}
