/* Stand-in for Minecraft 1.16.5's Color: an RGB colour parsed from "#rrggbb" or a formatting name. */
package net.minecraft.util.text;

public final class Color {
    private final int field_240740_c_;

    private Color(int rgb) { this.field_240740_c_ = rgb; }

    public static Color func_240745_a_(String text) {
        if (text.startsWith("#")) {
            try {
                return new Color(Integer.parseInt(text.substring(1), 16));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        TextFormatting formatting = TextFormatting.func_96300_b(text);
        return formatting == null || formatting.func_211163_e() == null ? null : new Color(formatting.func_211163_e());
    }
}
