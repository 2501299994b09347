/* Stand-in for Minecraft 1.16.5's Style: the text colour. */
package net.minecraft.util.text;

public class Style {
    public static final Style field_240709_b_ = new Style(null);
    private final Color field_240710_c_;

    private Style(Color color) { this.field_240710_c_ = color; }

    public Style func_240718_a_(Color color) { return new Style(color); }
}
