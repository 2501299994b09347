/* Stand-in for Pixelmon's Resources: the texture locations the hover box uses. */
package com.pixelmonmod.pixelmon.client.gui;

import net.minecraft.util.ResourceLocation;

public class Resources {
    public static final ResourceLocation pixelmonOverlay = new ResourceLocation("pixelmon", "textures/gui/pixelmon_overlay.png");
    public static final ResourceLocation male = new ResourceLocation("pixelmon", "textures/gui/male.png");
    public static final ResourceLocation female = new ResourceLocation("pixelmon", "textures/gui/female.png");
}
