/* Stand-in for Pixelmon's LoadingPokemonModifier: hands out the loaded Pokémon sprites in turn, or null before any are loaded. */
package com.pixelmonmod.pixelmon.client.gui.override.load;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.util.ResourceLocation;

public class LoadingPokemonModifier {
    public static final List<ResourceLocation> SPRITES = new CopyOnWriteArrayList<>();
    private static int next;

    public static ResourceLocation getSprite() {
        if (SPRITES.isEmpty()) return null;
        return SPRITES.get(next++ % SPRITES.size());
    }
}
