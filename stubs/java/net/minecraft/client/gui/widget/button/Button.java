/* Stand-in for Minecraft 1.16.5's Button: a widget that runs its action when pressed, with an optional tooltip. */
package net.minecraft.client.gui.widget.button;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.widget.Widget;
import net.minecraft.util.text.ITextComponent;

public class Button extends Widget {
    public static final Button.ITooltip field_238486_s_ = (button, stack, mouseX, mouseY) -> { };
    protected final Button.IPressable field_230697_t_;
    protected final Button.ITooltip field_238487_u_;

    public Button(int x, int y, int width, int height, ITextComponent title, Button.IPressable pressedAction) {
        this(x, y, width, height, title, pressedAction, field_238486_s_);
    }

    public Button(int x, int y, int width, int height, ITextComponent title, Button.IPressable pressedAction, Button.ITooltip tooltip) {
        super(x, y, width, height, title);
        this.field_230697_t_ = pressedAction;
        this.field_238487_u_ = tooltip;
    }

    public void func_230930_b_() { field_230697_t_.onPress(this); }

    public void func_230443_a_(MatrixStack stack, int mouseX, int mouseY) { field_238487_u_.onTooltip(this, stack, mouseX, mouseY); }

    public interface IPressable {
        void onPress(Button button);
    }

    public interface ITooltip {
        void onTooltip(Button button, MatrixStack stack, int mouseX, int mouseY);
    }
}
