/* Stand-in for Minecraft 1.16.5's IReorderingProcessor: a text as a sequence of styled code points. */
package net.minecraft.util;

import net.minecraft.util.text.Style;

@FunctionalInterface
public interface IReorderingProcessor {
    boolean accept(ICharacterConsumer consumer);

    static IReorderingProcessor fromString(String text, Style style) {
        return consumer -> {
            for (int i = 0; i < text.length(); ) {
                int cp = text.codePointAt(i);
                if (!consumer.accept(i, style, cp)) return false;
                i += Character.charCount(cp);
            }
            return true;
        };
    }
}
