/* Stand-in for Pixelmon's Stats: one form of a species, with its palettes. */
package com.pixelmonmod.pixelmon.api.pokemon.species;

import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;

public class Stats {
    private final String species;
    private final String name;
    private final GenderProperties genderProperties;

    public Stats(String species, String name, GenderProperties genderProperties) {
        this.species = species;
        this.name = name;
        this.genderProperties = genderProperties;
    }

    public String getName() { return name; }

    public boolean isForm(String... names) {
        for (String n : names) if (n.equalsIgnoreCase(name)) return true;
        return false;
    }

    public GenderProperties getGenderProperties() { return genderProperties; }

    public String getTranslationKey() { return "pixelmon." + species.toLowerCase() + ".form." + name; }
}
