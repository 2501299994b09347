/* Stand-in for Minecraft 1.16.5's IngameGui: the chat and the tab list. */
package net.minecraft.client.gui;

import net.minecraft.client.gui.overlay.PlayerTabOverlayGui;

public class IngameGui {
    private final NewChatGui field_73840_e = new NewChatGui();
    private final PlayerTabOverlayGui field_175196_v = new PlayerTabOverlayGui();

    public NewChatGui func_146158_b() { return field_73840_e; }

    public PlayerTabOverlayGui func_175181_h() { return field_175196_v; }
}
