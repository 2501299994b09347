/* Stand-in for Minecraft 1.16.5's Widget: position, size, message, alpha, and the visible and active flags. */
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.text.ITextComponent;

public abstract class Widget extends AbstractGui {
    public int field_230688_j_;
    protected int field_230689_k_;
    public int field_230690_l_;
    public int field_230691_m_;
    private ITextComponent field_230692_n_;
    public boolean field_230693_o_ = true;
    public boolean field_230694_p_ = true;
    protected float field_230695_q_ = 1.0F;

    public Widget(int x, int y, int width, int height, ITextComponent message) {
        this.field_230690_l_ = x;
        this.field_230691_m_ = y;
        this.field_230688_j_ = width;
        this.field_230689_k_ = height;
        this.field_230692_n_ = message;
    }

    public ITextComponent func_230458_i_() { return field_230692_n_; }

    public void func_230991_b_(int width) { this.field_230688_j_ = width; }

    public void func_230986_a_(float alpha) { this.field_230695_q_ = alpha; }

    public float alpha() { return field_230695_q_; }

    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        if (!field_230694_p_) return;
        // Only the centred message is drawn; Minecraft also draws the widget's background and
        // tracks whether it is hovered.
        int color = (field_230693_o_ ? 0xFFFFFF : 0xA0A0A0) | net.minecraft.util.math.MathHelper.func_76123_f(field_230695_q_ * 255.0F) << 24;
        func_238472_a_(stack, Minecraft.func_71410_x().field_71466_p, field_230692_n_, field_230690_l_ + field_230688_j_ / 2, field_230691_m_ + (field_230689_k_ - 8) / 2, color);
    }
}
