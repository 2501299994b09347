/* Stand-in for Minecraft 1.16.5's TextureManager: remembers the texture bound last. */
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public ResourceLocation bound;

    public void func_110577_a(ResourceLocation texture) { this.bound = texture; }
}
