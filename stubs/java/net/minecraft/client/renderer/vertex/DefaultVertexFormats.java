/* Stand-in for Minecraft 1.16.5's DefaultVertexFormats. */
package net.minecraft.client.renderer.vertex;

/**
 * Formats here carry only a name, no elements.
 */
public class DefaultVertexFormats {
    public static final VertexFormat field_181707_g = new VertexFormat("POSITION_TEX");
    public static final VertexFormat field_176600_a = new VertexFormat("BLOCK");
}
