/* Stand-in for Pixelmon's MultiplayerScreenModifier: swaps the multiplayer screen's list for Pixelmon's and loads it. */
package com.pixelmonmod.pixelmon.client.gui.override.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.MultiplayerScreen;
import net.minecraftforge.client.event.GuiScreenEvent;

public class MultiplayerScreenModifier {
    public void onPreRender(GuiScreenEvent.InitGuiEvent.Post post) {
        CustomServerList list = new CustomServerList(Minecraft.func_71410_x());
        list.func_78853_a();
        ((MultiplayerScreen) post.getGui()).setServerList(list);
    }
}
