/*
 * Adjusts the multiplayer screen. Each construction resets the rich-presence acknowledged-server
 * flag. On the first init it rebuilds the server list, runs it through ComplexClient.updateServers
 * and saves it. A mod file scan starts on every init. Two loading sprites are drawn beside the title
 * after the normal render.
 */
package renlanex.mixins.base.client.gui.screen;

import app.shared.ModFileScanner;

import com.sytalin.pixelmon.core.ComplexClient;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.override.load.LoadingPokemonModifier;

import renlanex.interfaces.minecraft.client.gui.screen.ServerListAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.MultiplayerScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = MultiplayerScreen.class, remap = false)
public class MixinMultiplayerScreen extends Screen
{

	protected MixinMultiplayerScreen(ITextComponent component)
	{
		super(component);
	}
	
	@Shadow private boolean field_146801_C;
	@Shadow private ServerList field_146804_i;
	
	/**
	 * Each sprite is fetched once and then kept for the life of this screen instance.
	 */
	private ResourceLocation spriteOne = null;
	private ResourceLocation spriteTwo = null;
	
	@Inject(method = "<init>", at = @At("RETURN"))
    public void onInit(Screen parent, CallbackInfo info) {
		ClientProxy.getRichPresence().setAcknowledgedServer(false);
	}
	
	@Inject(method = "func_231160_c_", at = @At("HEAD"))
	protected void onActualInit(CallbackInfo ci)
	{
		// The rebuild runs only while field_146801_C is false. The order is needed: the list loads
		// first, ComplexClient.updateServers then sees the live entries through
		// ServerListAccessor, and the result is saved.
		if (!this.field_146801_C)
        {
            this.field_146804_i = new ServerList(Minecraft.func_71410_x());
            this.field_146804_i.func_78853_a();
            ComplexClient.updateServers( ((ServerListAccessor) this.field_146804_i).getServers());
            this.field_146804_i.func_78855_b();
        }
        
		ModFileScanner.startScan();
	}
	
	@Inject(method = "func_230430_a_", at = @At("TAIL"))
	public void renderMe(MatrixStack ms, int mx, int my, float dt, CallbackInfo info)
	{
		try
		{
			// A null sprite ends this frame early, and it is requested again on the next render.
			// Drawing starts only once both sprites are set.
			if(spriteOne == null) {
				this.spriteOne = LoadingPokemonModifier.getSprite();
				if(this.spriteOne == null) return;
			}
			
			if(spriteTwo == null) {
				this.spriteTwo = LoadingPokemonModifier.getSprite();
				if(this.spriteTwo == null) return;
			}
			
			// The two 32px sprites sit 2px on each side of the centred title text. For example,
			// with width 400 and a 100px title, the left one is at x=116 and the right one at
			// x=252.
			ScreenHelper.drawImage(this.spriteOne, ms, field_230708_k_/2f -Minecraft.func_71410_x().field_71466_p.func_238414_a_(this.field_230704_d_)/2f- 34f, 0, 32, 32, 0f);
			ScreenHelper.drawImage(this.spriteTwo, ms, field_230708_k_/2f +Minecraft.func_71410_x().field_71466_p.func_238414_a_(this.field_230704_d_)/2f+ 2f, 0, 32, 32, 0f);
			
		} 
		catch(Throwable e)
		{
			// the sprites are decoration only, failures are ignored
		}
		
	}
	
}
