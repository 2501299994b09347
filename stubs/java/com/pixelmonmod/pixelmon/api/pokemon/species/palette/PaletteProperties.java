/* Stand-in for Pixelmon's PaletteProperties: a colour palette by name. */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class PaletteProperties {
    private final String name;

    public PaletteProperties(String name) { this.name = name; }

    public String getName() { return name; }

    public ITextComponent getTranslatedName() { return new TranslationTextComponent("pixelmon.palette." + name); }
}
