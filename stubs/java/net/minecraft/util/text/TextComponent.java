/* Stand-in for Minecraft 1.16.5's TextComponent: own text plus siblings, read as one string. */
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public abstract class TextComponent implements IFormattableTextComponent {
    protected final List<ITextComponent> field_150264_a = new ArrayList<>();
    private Style field_150255_b = Style.field_240709_b_;

    public abstract String func_150261_e();

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(func_150261_e());
        for (ITextComponent sibling : field_150264_a) builder.append(sibling.getString());
        return builder.toString();
    }

    @Override
    public Style func_150256_b() { return field_150255_b; }

    @Override
    public IFormattableTextComponent func_230530_a_(Style style) { this.field_150255_b = style; return this; }

    @Override
    public IFormattableTextComponent func_230529_a_(ITextComponent sibling) { field_150264_a.add(sibling); return this; }

    /**
     * Gives the plain string here, while the game prints the style and siblings.
     */
    @Override
    public String toString() { return getString(); }
}
