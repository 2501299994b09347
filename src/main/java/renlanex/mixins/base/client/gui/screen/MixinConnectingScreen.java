/*
 * Lets the connecting screen's status line be read and replaced through MessageHolder, and hands
 * the address to ResourcePackUpdater when the connection starts.
 */
package renlanex.mixins.base.client.gui.screen;

import app.shared.MessageHolder;

import com.sytalin.pixelmon.core.ResourcePackUpdater;

import net.minecraft.client.gui.screen.ConnectingScreen;
import net.minecraft.util.text.ITextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ConnectingScreen.class, remap = false)
public class MixinConnectingScreen implements MessageHolder {

	@Shadow private ITextComponent field_209515_s;

	@Override
	public void setMessage(ITextComponent newMessage) {
		this.field_209515_s = newMessage;
	}

	@Override
	public ITextComponent getMessage() {
		return this.field_209515_s;
	}

	@Inject(method = "func_146367_a", at = @At("HEAD"))
	private void onConnect(String ip, int port, CallbackInfo ci) {
		ResourcePackUpdater.onServerConnect(ip);
	}

}
