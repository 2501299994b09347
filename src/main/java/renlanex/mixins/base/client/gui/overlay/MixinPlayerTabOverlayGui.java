/*
 * Exposes the tab-list overlay's header and footer text to other code through
 * OverlayHeaderFooterAccessor, by reading the overlay's shadowed fields directly.
 */
package renlanex.mixins.base.client.gui.overlay;

import renlanex.interfaces.minecraft.client.gui.overlay.OverlayHeaderFooterAccessor;

import net.minecraft.client.gui.overlay.PlayerTabOverlayGui;
import net.minecraft.util.text.ITextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = PlayerTabOverlayGui.class, remap = false)
public class MixinPlayerTabOverlayGui implements OverlayHeaderFooterAccessor
{
	
	@Shadow public ITextComponent field_175255_h;
	@Shadow public ITextComponent field_175256_i;
	
	/**
	 * header() returns field_175256_i and footer() returns field_175255_h, each as currently
	 * stored, with no copying or defaulting.
	 */
	@Override
	public ITextComponent header()
	{
		return this.field_175256_i;
	}
	
	@Override
	public ITextComponent footer()
	{
		return this.field_175255_h;
	}
	
}
