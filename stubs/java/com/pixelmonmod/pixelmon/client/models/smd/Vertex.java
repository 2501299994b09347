/* Stand-in for Pixelmon's SMD Vertex: a point or direction. */
package com.pixelmonmod.pixelmon.client.models.smd;

public class Vertex {
    public float x, y, z;

    public Vertex(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
}
