/* Stand-in for Minecraft 1.16.5's OptionsScreen: a Done button back to its parent. */
package net.minecraft.client.gui.screen;

import net.minecraft.client.GameSettings;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.TranslationTextComponent;

public class OptionsScreen extends Screen {
    private final Screen field_228182_a_;

    /**
     * The settings are ignored and init adds only Done, whereas Minecraft adds a button for each
     * option.
     */
    public OptionsScreen(Screen parent, GameSettings settings) {
        super(new TranslationTextComponent("options.title"));
        this.field_228182_a_ = parent;
    }

    @Override
    public Screen parent() { return field_228182_a_; }

    @Override
    protected void func_231160_c_() {
        func_230480_a_(new Button(field_230708_k_ / 2 - 100, field_230709_l_ / 6 + 168, 200, 20, new TranslationTextComponent("gui.done"), b -> field_230706_i_.func_147108_a(field_228182_a_)));
    }
}
