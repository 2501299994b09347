/* Stand-in for Minecraft 1.16.5's StringTextComponent. */
package net.minecraft.util.text;

/**
 * Returns its stored string as text.
 */
public class StringTextComponent extends TextComponent {
    public static final ITextComponent field_240750_d_ = new StringTextComponent("");
    private final String field_150267_b;

    public StringTextComponent(String text) { this.field_150267_b = text; }

    @Override
    public String func_150261_e() { return field_150267_b; }
}
