/* Stand-in for Minecraft 1.16.5's WorldVertexBufferUploader: instead of a GL draw, each finished buffer is kept as a draw call with the texture and colour then set. */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class WorldVertexBufferUploader {
    public static final class Draw {
        public final int mode;
        public final ResourceLocation texture;
        public final float[] color;
        public final List<BufferBuilder.Vertex> vertices;

        Draw(int mode, ResourceLocation texture, float[] color, List<BufferBuilder.Vertex> vertices) {
            this.mode = mode; this.texture = texture; this.color = color; this.vertices = vertices;
        }
    }

    public static final List<Draw> DRAWS = new CopyOnWriteArrayList<>();

    public static void func_181679_a(BufferBuilder buffer) {
        if (buffer.isBuilding()) throw new IllegalStateException("Not finished building");
        Minecraft mc = Minecraft.func_71410_x();
        ResourceLocation texture = mc == null ? null : mc.func_110434_K().bound;
        DRAWS.add(new Draw(buffer.mode, texture, GlStateManager.COLOR.clone(), new ArrayList<>(buffer.vertices)));
        buffer.vertices.clear();
    }
}
