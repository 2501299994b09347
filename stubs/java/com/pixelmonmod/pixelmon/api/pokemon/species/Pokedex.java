/*
 * Stands in for Pixelmon's Pokedex: the national dex size and the player's caught entries.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species;

import java.util.HashSet;
import java.util.Set;

public class Pokedex {
    public static int pokedexSize = 898;

    /** National dex numbers of the species caught. */
    public final Set<Integer> caught = new HashSet<>();

    public int countCaught() {
        return caught.size();
    }
}
