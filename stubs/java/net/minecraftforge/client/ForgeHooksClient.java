/* Stand-in for Forge's ForgeHooksClient.renderMainMenu: writes Forge's version line in the title screen's corner, faded with the menu. */
package net.minecraftforge.client;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraftforge.fml.ModList;

public class ForgeHooksClient {
    public static void renderMainMenu(MainMenuScreen screen, MatrixStack stack, FontRenderer font, int width, int height, int alpha) {
        String version = ModList.get().getModContainerById("forge").map(c -> c.getModInfo().getVersion().toString()).orElse("?");
        font.func_238405_a_(stack, "Forge " + version, 2, height - 20, 0xFFFFFF | alpha);
    }
}
