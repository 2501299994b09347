/*
 * Lets the connecting screen's status line be read and replaced through MessageHolder.
 */
package renlanex.mixins.base.client.gui.screen;

import app.shared.MessageHolder;

import net.minecraft.client.gui.screen.ConnectingScreen;
import net.minecraft.util.text.ITextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Mixed into ConnectingScreen, so any such screen can be cast to MessageHolder.
 */
@Mixin(value = ConnectingScreen.class, remap = false)
public class MixinConnectingScreen implements MessageHolder {

	/**
	 * The screen's status message; both methods below read and write this one field.
	 */
	@Shadow private ITextComponent field_209515_s;

	/**
	 * Stores the component as given, with no null check.
	 */
	@Override
	public void setMessage(ITextComponent newMessage) {
		this.field_209515_s = newMessage;
	}

	@Override
	public ITextComponent getMessage() {
		return this.field_209515_s;
	}

}
