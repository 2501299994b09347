/* Stand-in for Minecraft 1.16.5's ConfirmOpenLinkScreen: asks whether to open a link and answers its callback. */
package net.minecraft.client.gui.screen;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class ConfirmOpenLinkScreen extends Screen {
    protected final BooleanConsumer field_213003_a;
    private final String field_146361_t;

    public ConfirmOpenLinkScreen(BooleanConsumer callback, String link, boolean trusted) {
        super(new TranslationTextComponent(trusted ? "chat.link.confirmTrusted" : "chat.link.confirm"));
        this.field_213003_a = callback;
        this.field_146361_t = link;
    }

    public String link() { return field_146361_t; }

    @Override
    protected void func_231160_c_() {
        func_230480_a_(new Button(field_230708_k_ / 2 - 50 - 105, field_230709_l_ / 6 + 96, 100, 20, new TranslationTextComponent("gui.yes"), b -> field_213003_a.accept(true)));
        // Answers false without copying the link to the clipboard, unlike Minecraft, which copies
        // it first.
        func_230480_a_(new Button(field_230708_k_ / 2 - 50, field_230709_l_ / 6 + 96, 100, 20, new TranslationTextComponent("chat.copy"), b -> field_213003_a.accept(false)));
        func_230480_a_(new Button(field_230708_k_ / 2 - 50 + 105, field_230709_l_ / 6 + 96, 100, 20, new TranslationTextComponent("gui.no"), b -> field_213003_a.accept(false)));
        func_230480_a_(new Button(field_230708_k_ / 2 - 155, 70, 310, 20, new StringTextComponent(field_146361_t), b -> { }));
    }
}
