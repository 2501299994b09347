/* Stand-in for Minecraft 1.16.5's Tessellator: one shared buffer; drawing hands it to the uploader. */
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator field_178183_a = new Tessellator();
    private final BufferBuilder field_178182_b = new BufferBuilder();

    public static Tessellator func_178181_a() { return field_178183_a; }

    public BufferBuilder func_178180_c() { return field_178182_b; }

    public void func_78381_a() {
        field_178182_b.func_178977_d();
        WorldVertexBufferUploader.func_181679_a(field_178182_b);
    }
}
