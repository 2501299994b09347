/*
 * Reads the header and footer text components of an overlay.
 */
package renlanex.interfaces.minecraft.client.gui.overlay;

import net.minecraft.util.text.ITextComponent;

public interface OverlayHeaderFooterAccessor {

	public ITextComponent header();

	public ITextComponent footer();

}
