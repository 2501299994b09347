/* Stand-in for Minecraft 1.16.5's AbstractGui: filled rectangles (kept as draw calls) and centred text. */
package net.minecraft.client.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.text.ITextComponent;

public abstract class AbstractGui {
    /** Each fill as x1, y1, x2, y2, colour. */
    public static final List<int[]> FILLS = new CopyOnWriteArrayList<>();

    public static void func_238467_a_(MatrixStack stack, int x1, int y1, int x2, int y2, int color) {
        FILLS.add(new int[] { x1, y1, x2, y2, color });
    }

    public static void func_238472_a_(MatrixStack stack, FontRenderer font, ITextComponent text, int x, int y, int color) {
        font.func_238405_a_(stack, text.getString(), (float) (x - font.func_238414_a_(text) / 2), (float) y, color);
    }
}
