/* Stand-in for Minecraft 1.16.5's FontRenderer: every glyph is 6 pixels wide; each drawn text is kept with its position. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.text.ITextProperties;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextFormatting;

public class FontRenderer {
    /** One drawn text: the text, where and in which colour. */
    public static final class Text {
        public final String text;
        public final float x, y;
        public final int color;

        Text(String text, float x, float y, int color) { this.text = text; this.x = x; this.y = y; this.color = color; }
    }

    public final int field_78288_b = 9;
    public final List<Text> drawn = new CopyOnWriteArrayList<>();

    private static String plain(IReorderingProcessor processor) {
        StringBuilder builder = new StringBuilder();
        processor.accept((index, style, codePoint) -> {
            builder.appendCodePoint(codePoint);
            return true;
        });
        return builder.toString();
    }

    /**
     * Width is the length of the text with formatting codes stripped, times 6, so "abc" gives 18;
     * Minecraft measures each glyph by its own width.
     */
    public int func_78256_a(String text) { return TextFormatting.func_110646_a(text).length() * 6; }

    public int func_238414_a_(ITextProperties text) { return func_78256_a(text.getString()); }

    public int func_238405_a_(MatrixStack stack, String text, float x, float y, int color) {
        return (int) func_238426_c_(IReorderingProcessor.fromString(text, Style.field_240709_b_), x, y, color, true, stack.func_227866_c_().func_227870_a_(), null, false, 0, 15728880);
    }

    public int func_238421_b_(MatrixStack stack, String text, float x, float y, int color) {
        return (int) func_238426_c_(IReorderingProcessor.fromString(text, Style.field_240709_b_), x, y, color, false, stack.func_227866_c_().func_227870_a_(), null, false, 0, 15728880);
    }

    /** Breaks the text at spaces into lines no wider than maxWidth. */
    public List<IReorderingProcessor> func_238425_b_(ITextProperties text, int maxWidth) {
        List<IReorderingProcessor> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && func_78256_a(line + " " + word) > maxWidth) {
                lines.add(IReorderingProcessor.fromString(line.toString(), Style.field_240709_b_));
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        lines.add(IReorderingProcessor.fromString(line.toString(), Style.field_240709_b_));
        return lines;
    }

    /**
     * Nothing is drawn: the matrix, buffer, see-through flag, background and light are ignored,
     * and only the plain text, position and colour go into drawn.
     */
    protected float func_238426_c_(IReorderingProcessor processor, float x, float y, int color, boolean shadow, Matrix4f matrix, IRenderTypeBuffer buffer, boolean seeThrough, int background, int light) {
        String text = plain(processor);
        drawn.add(new Text(text, x, y, color));
        return x + func_78256_a(text) + (shadow ? 1 : 0);
    }
}
