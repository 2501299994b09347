/* Stand-in for Minecraft 1.16.5's VertexBuilderUtils: a builder that writes every vertex to two builders. */
package com.mojang.blaze3d.vertex;

public class VertexBuilderUtils {
    /**
     * Passing the same builder twice is allowed here, while Minecraft's version rejects it with an
     * IllegalArgumentException.
     */
    public static IVertexBuilder func_227915_a_(IVertexBuilder a, IVertexBuilder b) {
        return new IVertexBuilder() {
            public IVertexBuilder func_225582_a_(double x, double y, double z) { a.func_225582_a_(x, y, z); b.func_225582_a_(x, y, z); return this; }
            public IVertexBuilder func_227885_a_(float r, float g, float bl, float al) { a.func_227885_a_(r, g, bl, al); b.func_227885_a_(r, g, bl, al); return this; }
            public IVertexBuilder func_225583_a_(float u, float v) { a.func_225583_a_(u, v); b.func_225583_a_(u, v); return this; }
            public IVertexBuilder func_227891_b_(int overlay) { a.func_227891_b_(overlay); b.func_227891_b_(overlay); return this; }
            public IVertexBuilder func_227886_a_(int light) { a.func_227886_a_(light); b.func_227886_a_(light); return this; }
            public IVertexBuilder func_225584_a_(float x, float y, float z) { a.func_225584_a_(x, y, z); b.func_225584_a_(x, y, z); return this; }
            public void func_181675_d() { a.func_181675_d(); b.func_181675_d(); }
        };
    }
}
