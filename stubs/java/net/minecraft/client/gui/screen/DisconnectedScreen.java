/* Stand-in for Minecraft 1.16.5's DisconnectedScreen: the reason a connection ended and a button back. */
package net.minecraft.client.gui.screen;

import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class DisconnectedScreen extends Screen {
    private final ITextComponent field_146304_f;
    private final Screen field_146307_h;

    public DisconnectedScreen(Screen parent, ITextComponent title, ITextComponent reason) {
        super(title);
        this.field_146307_h = parent;
        this.field_146304_f = reason;
    }

    @Override
    public Screen parent() { return field_146307_h; }

    /**
     * Only the button is added and nothing draws the reason, unlike Minecraft, which shows the
     * title and the wrapped reason.
     */
    @Override
    protected void func_231160_c_() {
        func_230480_a_(new Button(field_230708_k_ / 2 - 100, field_230709_l_ / 2 + 40, 200, 20, new TranslationTextComponent("gui.toMenu"), b -> field_230706_i_.func_147108_a(field_146307_h)));
    }
}
