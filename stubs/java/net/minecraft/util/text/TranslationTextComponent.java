/* Stand-in for Minecraft 1.16.5's TranslationTextComponent: a language key, shown through I18n. */
package net.minecraft.util.text;

import net.minecraft.client.resources.I18n;

/**
 * Text comes from I18n formatting the key and arguments.
 */
public class TranslationTextComponent extends TextComponent {
    private final String field_150276_d;
    private final Object[] field_150277_e;

    public TranslationTextComponent(String key, Object... args) { this.field_150276_d = key; this.field_150277_e = args; }

    public String func_150268_i() { return field_150276_d; }

    @Override
    public String func_150261_e() { return I18n.func_135052_a(field_150276_d, field_150277_e); }
}
