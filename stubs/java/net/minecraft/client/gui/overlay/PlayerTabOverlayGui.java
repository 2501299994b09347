/* Stand-in for Minecraft 1.16.5's PlayerTabOverlayGui: the tab list's header and footer, as the server sets them. */
package net.minecraft.client.gui.overlay;

import net.minecraft.util.text.ITextComponent;

public class PlayerTabOverlayGui {
    private ITextComponent field_175255_h;
    private ITextComponent field_175256_i;

    public void func_175248_a(ITextComponent footer) { this.field_175255_h = footer; }

    public void func_175244_b(ITextComponent header) { this.field_175256_i = header; }
}
