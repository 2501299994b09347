/* Stand-in for Minecraft 1.16.5's IngameMenuScreen: the escape menu's buttons and rows. */
package net.minecraft.client.gui.screen;

import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.TranslationTextComponent;

public class IngameMenuScreen extends Screen {
    public IngameMenuScreen(boolean fullMenu) { super(new TranslationTextComponent(fullMenu ? "menu.game" : "menu.paused")); }

    /**
     * Buttons are added even without fullMenu, whereas Minecraft then adds none.
     */
    @Override
    protected void func_231160_c_() {
        int w = field_230708_k_ / 2, h = field_230709_l_ / 4;
        func_230480_a_(new Button(w - 102, h + 24 - 16, 204, 20, new TranslationTextComponent("menu.returnToGame"), b -> field_230706_i_.func_147108_a(null)));
        // This button, the next three and Share to LAN do nothing when pressed, whereas Minecraft
        // opens a screen for each.
        func_230480_a_(new Button(w - 102, h + 48 - 16, 98, 20, new TranslationTextComponent("gui.advancements"), b -> { }));
        func_230480_a_(new Button(w + 4, h + 48 - 16, 98, 20, new TranslationTextComponent("gui.stats"), b -> { }));
        func_230480_a_(new Button(w - 102, h + 72 - 16, 98, 20, new TranslationTextComponent("menu.sendFeedback"), b -> { }));
        func_230480_a_(new Button(w + 4, h + 72 - 16, 98, 20, new TranslationTextComponent("menu.reportBugs"), b -> { }));
        func_230480_a_(new Button(w - 102, h + 96 - 16, 98, 20, new TranslationTextComponent("menu.options"), b -> field_230706_i_.func_147108_a(new OptionsScreen(this, field_230706_i_.field_71474_y))));
        func_230480_a_(new Button(w + 4, h + 96 - 16, 98, 20, new TranslationTextComponent("menu.shareToLan"), b -> { }));
        boolean local = field_230706_i_.func_71401_C() != null;
        func_230480_a_(new Button(w - 102, h + 120 - 16, 204, 20, new TranslationTextComponent(local ? "menu.returnToMenu" : "menu.disconnect"), b -> field_230706_i_.func_213254_o()));
    }
}
