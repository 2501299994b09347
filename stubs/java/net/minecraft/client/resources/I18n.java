/* Stand-in for Minecraft 1.16.5's I18n: no language files are loaded, so a key reads as itself, followed by its arguments. */
package net.minecraft.client.resources;

public class I18n {
    public static String func_135052_a(String key, Object... args) {
        StringBuilder builder = new StringBuilder(key);
        for (Object arg : args) builder.append(' ').append(arg);
        return builder.toString();
    }
}
