/* Stand-in for Minecraft 1.16.5's BufferBuilder: records the vertices it is given instead of filling a GL buffer. */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder implements IVertexBuilder {
    /** One finished vertex: position, colour, texture, overlay, light and normal. */
    public static final class Vertex {
        public double x, y, z;
        public float red = 1, green = 1, blue = 1, alpha = 1, u, v, normalX, normalY, normalZ;
        public int overlay, light;
    }

    public final List<Vertex> vertices = new ArrayList<>();
    public int mode = -1;
    public VertexFormat format;
    private boolean field_179010_r;
    private Vertex current = new Vertex();

    public void func_181668_a(int mode, VertexFormat format) {
        if (field_179010_r) throw new IllegalStateException("Already building!");
        field_179010_r = true;
        this.mode = mode;
        this.format = format;
        vertices.clear();
    }

    public void func_178977_d() {
        if (!field_179010_r) throw new IllegalStateException("Not building!");
        field_179010_r = false;
    }

    public boolean isBuilding() { return field_179010_r; }

    @Override
    public IVertexBuilder func_225582_a_(double x, double y, double z) { current.x = x; current.y = y; current.z = z; return this; }

    @Override
    public IVertexBuilder func_227885_a_(float red, float green, float blue, float alpha) {
        current.red = red; current.green = green; current.blue = blue; current.alpha = alpha;
        return this;
    }

    @Override
    public IVertexBuilder func_225583_a_(float u, float v) { current.u = u; current.v = v; return this; }

    @Override
    public IVertexBuilder func_227891_b_(int overlay) { current.overlay = overlay; return this; }

    @Override
    public IVertexBuilder func_227886_a_(int light) { current.light = light; return this; }

    @Override
    public IVertexBuilder func_225584_a_(float x, float y, float z) { current.normalX = x; current.normalY = y; current.normalZ = z; return this; }

    /**
     * Keeps each vertex as an object instead of packing bytes, and the element setters ignore the
     * format, where the game's builder writes only the elements its format holds.
     */
    @Override
    public void func_181675_d() {
        vertices.add(current);
        current = new Vertex();
    }
}
