/* Stand-in for Minecraft 1.16.5's IFormattableTextComponent: a component with a style and sibling parts. */
package net.minecraft.util.text;

public interface IFormattableTextComponent extends ITextComponent {
    IFormattableTextComponent func_230530_a_(Style style);

    IFormattableTextComponent func_230529_a_(ITextComponent sibling);
}
