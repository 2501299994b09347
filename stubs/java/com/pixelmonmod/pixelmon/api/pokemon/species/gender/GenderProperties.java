/* Stand-in for Pixelmon's GenderProperties: a form's palettes for one gender, the first being the default. */
package com.pixelmonmod.pixelmon.api.pokemon.species.gender;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;

public class GenderProperties {
    private final PaletteProperties[] palettes;

    public GenderProperties(PaletteProperties... palettes) { this.palettes = palettes; }

    public PaletteProperties getDefaultPalette() { return palettes[0]; }

    public boolean isDefaultPalette(PaletteProperties palette) { return palette.getName().equals(getDefaultPalette().getName()); }
}
