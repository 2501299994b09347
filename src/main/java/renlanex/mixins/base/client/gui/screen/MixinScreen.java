/*
 * Gives Screen an accessor surface through ScreenAccessor. Any code can add widgets and read the
 * screen's width and height from its shadowed fields. It also adds a helper that stretches the
 * shared background texture across the window as one textured quad.
 */
package renlanex.mixins.base.client.gui.screen;

import com.mojang.blaze3d.platform.GlStateManager;

import renlanex.interfaces.minecraft.client.gui.screen.ScreenAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

import app.shared.MenuTextures;

@Mixin(value = Screen.class, remap = false )
public abstract class MixinScreen implements ScreenAccessor
{

	@Shadow public abstract Widget func_230480_a_(Widget widget);
	@Shadow public int field_230708_k_;
	@Shadow public int field_230709_l_;
	
	/**
	 * Allows add buttons method to be used from anywhere
	 */
	@Override
	public void addButtonAccessor(Widget buttonIn)
	{
		// This delegates to the shadowed func_230480_a_, which is normally protected, so callers
		// outside Screen subclasses can register widgets.
		this.func_230480_a_(buttonIn);
	}
	
	/**
	 * getWidth and getHeight return the screen's current field values, in GUI units, not
	 * framebuffer pixels.
	 */
	@Override
	public int getWidth() {
		return this.field_230708_k_;
	}
	
	public int getHeight() {
		return this.field_230709_l_;
	}
	
	/**
	 * This is the same full-window background drawing as the main-menu mixin. Width and height are
	 * framebuffer sizes, so the quad covers the whole window.
	 */
	public void renderMyBackground(int offset)
    {
		Minecraft.func_71410_x().func_110434_K().func_110577_a(MenuTextures.backgroundTexture);
        GlStateManager.func_227702_d_(1.0f, 1.0f, 1.0f, 1.0f);

        int width = Minecraft.func_71410_x().func_228018_at_().func_198107_o();
        int height  = Minecraft.func_71410_x().func_228018_at_().func_198087_p();
        drawScaledCustomSizeModalRect(0, 0, 0, 0, width, height, width, height, width, height);
    }
	
	public void drawScaledCustomSizeModalRect(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight)
    {
        // These are reciprocals, so the texture coordinates below are source pixels divided by the
        // tile size. A tile size of zero makes them infinite.
        float uScale = 1.0F / tileWidth;
        float vScale = 1.0F / tileHeight;
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        // The vertices go bottom-left, bottom-right, top-right, top-left in screen space, with z
        // fixed at 0. Mode 7 is GL_QUADS, so they form one rectangle.
        bufferbuilder.func_225582_a_(x, y + height, 0).func_225583_a_(u * uScale, (v + vHeight) * vScale).func_181675_d();
        bufferbuilder.func_225582_a_(x + width, y + height, 0).func_225583_a_((u + uWidth) * uScale, (v + vHeight) * vScale).func_181675_d();
        bufferbuilder.func_225582_a_(x + width, y, 0).func_225583_a_((u + uWidth) * uScale, v * vScale).func_181675_d();
        bufferbuilder.func_225582_a_(x, y, 0).func_225583_a_(u * uScale, v * vScale).func_181675_d();
        // Nothing appears until this call draws the buffered quad.
        tessellator.func_78381_a();
    }
}
