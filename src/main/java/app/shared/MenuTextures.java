/*
 * The menu background texture, and the window icons read from the mod's own resources; getIcon
 * returns null when the mod has no icon of that size.
 */
package app.shared;

import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

public final class MenuTextures {
	public static final ResourceLocation backgroundTexture = new ResourceLocation("complexclient", "textures/background.png");

	public static InputStream getIcon(boolean large) {
		return MenuTextures.class.getClassLoader().getResourceAsStream("assets/complexclient/icons/icon_" + (large ? "32x32" : "16x16") + ".png");
	}
}
