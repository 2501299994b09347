/* Stand-in for Minecraft 1.16.5's title screen with Forge's changes: the buttons and their rows, and the fade-in clock. */
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.Util;
import net.minecraft.util.text.TranslationTextComponent;

public class MainMenuScreen extends Screen {
    private boolean field_213102_y;
    private long field_213103_z;

    public MainMenuScreen() { this(false); }

    public MainMenuScreen(boolean fadeIn) {
        super(new TranslationTextComponent("narrator.screen.title"));
        this.field_213102_y = fadeIn;
    }

    @Override
    protected void func_231160_c_() {
        int j = field_230709_l_ / 4 + 48;
        // Singleplayer, menu.online and Mods do nothing when pressed, whereas Minecraft and Forge
        // open a screen for each.
        func_230480_a_(new Button(field_230708_k_ / 2 - 100, j, 200, 20, new TranslationTextComponent("menu.singleplayer"), b -> { }));
        Button multiplayer = func_230480_a_(new Button(field_230708_k_ / 2 - 100, j + 24, 200, 20, new TranslationTextComponent("menu.multiplayer"),
                b -> field_230706_i_.func_147108_a(new MultiplayerScreen(this))));
        multiplayer.field_230693_o_ = field_230706_i_.func_238216_r_();
        func_230480_a_(new Button(field_230708_k_ / 2 + 2, j + 48, 98, 20, new TranslationTextComponent("menu.online"), b -> { }));
        func_230480_a_(new Button(field_230708_k_ / 2 - 100, j + 48, 98, 20, new TranslationTextComponent("fml.menu.mods"), b -> { }));
        func_230480_a_(new Button(field_230708_k_ / 2 - 100, j + 84, 98, 20, new TranslationTextComponent("menu.options"),
                b -> field_230706_i_.func_147108_a(new OptionsScreen(this, field_230706_i_.field_71474_y))));
        func_230480_a_(new Button(field_230708_k_ / 2 + 2, j + 84, 98, 20, new TranslationTextComponent("menu.quit"), b -> field_230706_i_.func_71400_g()));
    }

    @Override
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        // Only the fade start time is recorded: nothing fades the buttons' alpha or draws the
        // panorama, as Minecraft does.
        if (field_213103_z == 0L && field_213102_y) field_213103_z = Util.func_211177_b();
        super.func_230430_a_(stack, mouseX, mouseY, partialTicks);
    }
}
