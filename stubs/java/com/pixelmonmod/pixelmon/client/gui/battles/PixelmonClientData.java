/* Stand-in for Pixelmon's PixelmonClientData: a battler as the client sees it. */
package com.pixelmonmod.pixelmon.client.gui.battles;

public class PixelmonClientData {
    public final String name;

    public PixelmonClientData(String name) { this.name = name; }
}
