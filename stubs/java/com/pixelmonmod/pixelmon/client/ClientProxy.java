/*
 * Stands in for Pixelmon's client proxy: it holds the one rich presence of the client.
 */
package com.pixelmonmod.pixelmon.client;

import com.pixelmonmod.pixelmon.client.richpresence.PixelmonRichPresence;

public class ClientProxy {
    private static final PixelmonRichPresence RICH_PRESENCE = new PixelmonRichPresence();

    public static PixelmonRichPresence getRichPresence() {
        return RICH_PRESENCE;
    }
}
