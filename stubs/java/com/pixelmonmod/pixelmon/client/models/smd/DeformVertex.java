/* Stand-in for Pixelmon's SMD DeformVertex: a vertex and its normal, moved between two animation poses by the partial tick. */
package com.pixelmonmod.pixelmon.client.models.smd;

public class DeformVertex {
    private final Vertex from, to, normalFrom, normalTo;

    public DeformVertex(Vertex from, Vertex to, Vertex normalFrom, Vertex normalTo) {
        this.from = from; this.to = to; this.normalFrom = normalFrom; this.normalTo = normalTo;
    }

    private static float lerp(float a, float b, float t) { return a + (b - a) * t; }

    public float getX(float t) { return lerp(from.x, to.x, t); }

    public float getY(float t) { return lerp(from.y, to.y, t); }

    public float getZ(float t) { return lerp(from.z, to.z, t); }

    public float getXN(float t) { return lerp(normalFrom.x, normalTo.x, t); }

    public float getYN(float t) { return lerp(normalFrom.y, normalTo.y, t); }

    public float getZN(float t) { return lerp(normalFrom.z, normalTo.z, t); }
}
