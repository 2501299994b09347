/* Stand-in for Minecraft 1.16.5's ICharacterConsumer. */
package net.minecraft.util;

import net.minecraft.util.text.Style;

@FunctionalInterface
public interface ICharacterConsumer {
    boolean accept(int index, Style style, int codePoint);
}
