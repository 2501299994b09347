/*
 * Replaces the main menu's look and first-visit behaviour. After the first init of a client
 * session it opens the multiplayer server list, with the menu as its parent. Its render method is
 * fully overwritten. It draws a stretched background, then the Forge main-menu hook. Next comes a
 * title image that shrinks in small windows. The menu widgets fade in from the screen's shadowed
 * fade state.
 */
package renlanex.mixins.base.client.gui.screen;

import app.shared.MenuTextures;
import app.shared.TextureRenderer;

import com.sytalin.pixelmon.core.ComplexClient;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.MultiplayerScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.Util;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.ForgeHooksClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MainMenuScreen.class, remap = false)
public class MixinMainMenuScreen extends Screen
{

	protected MixinMainMenuScreen(ITextComponent component)
	{
		super(component);
	}
	
	/**
	 * field_213103_z is the fade start time in milliseconds and field_213102_y switches the fade
	 * on; both are used only in the render method below.
	 */
	@Shadow private long field_213103_z;
	@Shadow private boolean field_213102_y;
	
	// On the first visit the main menu is skipped and the server list is opened instead
	@Inject(method = "func_231160_c_", at = @At("RETURN"))
	public void onInit(CallbackInfo info)
	{
		// The static flag on ComplexClient makes this redirect happen once per client run, so
		// returning to the menu later shows it normally.
		if(!ComplexClient.hasSkippedMainMenu) {
			Minecraft.func_71410_x().field_71474_y.field_230152_Z_ = true;
			ComplexClient.hasSkippedMainMenu = true;
			Minecraft.func_71410_x().func_147108_a(new MultiplayerScreen(this));
		}
	}
	
	/**
	 * The background texture is bound and stretched over the window's framebuffer size, read from
	 * func_228018_at_. Passing that same size as the tile size makes the texture coordinates run
	 * exactly from 0 to 1.
	 */
	public void renderMyBackground(int offset)
    {
		Minecraft.func_71410_x().func_110434_K().func_110577_a(MenuTextures.backgroundTexture);
        GlStateManager.func_227702_d_(1.0f, 1.0f, 1.0f, 1.0f);

        int width = Minecraft.func_71410_x().func_228018_at_().func_198107_o();
        int height  = Minecraft.func_71410_x().func_228018_at_().func_198087_p();
        drawScaledCustomSizeModalRect(0, 0, 0, 0, width, height, width, height, width, height);
    }
	
	/**
	 * Texture coordinates are u/tileWidth to (u+uWidth)/tileWidth, and the same for v. For
	 * example, u=0, uWidth=800, tileWidth=800 gives 0 to 1. A tile size of zero gives infinite
	 * coordinates.
	 */
	public void drawScaledCustomSizeModalRect(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight)
    {
        float uScale = 1.0F / tileWidth;
        float vScale = 1.0F / tileHeight;
        Tessellator tessellator = Tessellator.func_178181_a();
        
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        // Mode 7 is GL_QUADS, so the four vertices below form one rectangle.
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_225582_a_(x, y + height, 0).func_225583_a_(u * uScale, (v + vHeight) * vScale).func_181675_d();
        bufferbuilder.func_225582_a_(x + width, y + height, 0).func_225583_a_((u + uWidth) * uScale, (v + vHeight) * vScale).func_181675_d();
        bufferbuilder.func_225582_a_(x + width, y, 0).func_225583_a_((u + uWidth) * uScale, v * vScale).func_181675_d();
        bufferbuilder.func_225582_a_(x, y, 0).func_225583_a_(u * uScale, v * vScale).func_181675_d();
        tessellator.func_78381_a();
    }
	
	private TextureRenderer title = new TextureRenderer("title.png");
	
	@Override
	@Overwrite
	public void func_230430_a_(MatrixStack ms, int mx, int my, float dt)
	{
		// The fade starts at the first frame, as the overwritten render did.
		if (field_213103_z == 0L && field_213102_y) field_213103_z = Util.func_211177_b();
		renderMyBackground(0);
        // fadeSeconds is the number of seconds since the fade started. alpha clamps fadeSeconds-1
        // into 0..1, so nothing shows for the first second and then it ramps up. For example,
        // 1500 ms gives fadeSeconds=1.5, alpha=0.5 and alphaBits=ceil(127.5)<<24 = 128<<24.
        float fadeSeconds = field_213102_y ? (float)(Util.func_211177_b() - field_213103_z) / 1000.0F : 1.0F;
        float alpha = field_213102_y ? MathHelper.func_76131_a(fadeSeconds - 1.0F, 0.0F, 1.0F) : 1.0F;
        int alphaBits = MathHelper.func_76123_f(alpha * 255.0F) << 24;
        ForgeHooksClient.renderMainMenu((MainMenuScreen) (Object) this, ms, this.field_230712_o_, this.field_230708_k_, this.field_230709_l_, alphaBits);
        
        // Small windows shrink the title
        int zone = 1;
        // Below 700 by 300 pixels, zone 4 cuts the 300x140 title by a quarter, to 225x105.
        if(field_230708_k_<700 || field_230709_l_<300) zone = 4;

		// This centres the title horizontally. For example, at width 600 zone is 4, so start = 300
		// - 225/2 = 187.5.
		float start = (field_230708_k_/2f) - ((300f-(zone==1?0f:(300f/zone))) / 2f);
		
		GlStateManager.func_227702_d_(1f, 1f, 1f, 1f);
	    
		// If the title is missing it is recreated, and it is not drawn until the next frame.
		if(title == null) title = new TextureRenderer("title.png");
		else title.drawQuad(start, 16f, 300f-(zone==1?0f:(300f/zone)), 140f-(zone==1?0f:(140f/zone)));
        
        // Each widget receives alpha, so the buttons fade in together with the title.
        for(Widget widget : field_230710_m_) 
        	if(widget != null) widget.func_230986_a_(alpha);
        super.func_230430_a_(ms, mx, my, dt);
	}

}
