/*
 * Stands in for Pixelmon's client storage: the player's Pokedex.
 */
package com.pixelmonmod.pixelmon.client.storage;

import com.pixelmonmod.pixelmon.api.pokemon.species.Pokedex;

public class ClientStorageManager {
    public static Pokedex pokedex = new Pokedex();
}
