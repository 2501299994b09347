/* Stand-in for Pixelmon's SMD TextureCoordinate. */
package com.pixelmonmod.pixelmon.client.models.smd;

public class TextureCoordinate {
    public float u, v;

    public TextureCoordinate(float u, float v) { this.u = u; this.v = v; }
}
