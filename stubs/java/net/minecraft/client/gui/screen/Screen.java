/* Stand-in for Minecraft 1.16.5's Screen: title, size and widgets; init clears and rebuilds the widgets, then posts Forge's InitGuiEvent.Post. */
package net.minecraft.client.gui.screen;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FocusableGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen extends FocusableGui {
    protected final ITextComponent field_230704_d_;
    protected final List<Object> field_230705_e_ = new ArrayList<>();
    protected Minecraft field_230706_i_;
    protected ItemRenderer field_230707_j_;
    public int field_230708_k_;
    public int field_230709_l_;
    protected final List<Widget> field_230710_m_ = new ArrayList<>();
    protected FontRenderer field_230712_o_;

    protected Screen(ITextComponent title) { this.field_230704_d_ = title; }

    public ITextComponent func_231171_q_() { return field_230704_d_; }

    /** The screen this one goes back to, where it has one. */
    public Screen parent() { return null; }

    public List<Widget> widgets() { return field_230710_m_; }

    public Minecraft getMinecraft() { return field_230706_i_; }

    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        for (Widget widget : field_230710_m_) widget.func_230430_a_(stack, mouseX, mouseY, partialTicks);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Widget> T func_230480_a_(T widget) {
        field_230710_m_.add(widget);
        field_230705_e_.add(widget);
        return widget;
    }

    public final void func_231158_b_(Minecraft minecraft, int width, int height) {
        this.field_230706_i_ = minecraft;
        this.field_230707_j_ = minecraft.func_175599_af();
        this.field_230712_o_ = minecraft.field_71466_p;
        this.field_230708_k_ = width;
        this.field_230709_l_ = height;
        field_230710_m_.clear();
        field_230705_e_.clear();
        // No InitGuiEvent.Pre is posted, so a listener cannot stop the widgets from being built,
        // unlike Forge, which skips this call when Pre is cancelled.
        func_231160_c_();
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, field_230710_m_, this::func_230480_a_, widget -> {
            field_230710_m_.remove(widget);
            field_230705_e_.remove(widget);
        }));
    }

    protected void func_231160_c_() {
    }

    public void func_231023_e_() {
    }

    public void func_231164_f_() {
    }

    public void func_231175_as__() { field_230706_i_.func_147108_a(null); }

    /**
     * Only the text of the lines is drawn, with no background, and it is never moved back onto the
     * screen as Minecraft does.
     */
    public void func_238654_b_(MatrixStack stack, List<? extends IReorderingProcessor> lines, int x, int y) {
        int lineY = y - 12;
        for (IReorderingProcessor line : lines) {
            StringBuilder text = new StringBuilder();
            line.accept((index, style, codePoint) -> {
                text.appendCodePoint(codePoint);
                return true;
            });
            field_230712_o_.func_238405_a_(stack, text.toString(), x + 12, lineY, 0xFFFFFF);
            lineY += 10;
        }
    }
}
