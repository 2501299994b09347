/* Stand-in for Minecraft 1.16.5's ITextProperties: text that can be read as a plain string. */
package net.minecraft.util.text;

public interface ITextProperties {
    String getString();
}
