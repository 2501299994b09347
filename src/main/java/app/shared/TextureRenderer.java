/*
 * Draws one texture stretched over a screen rectangle. The constructor fixes the texture location
 * once. drawQuad binds the texture, sets GL state, writes six position-plus-UV vertices as two
 * triangles into the shared Tessellator buffer, then finishes the buffer and uploads it for
 * drawing. UVs span the whole texture from 0 to 1.
 */
package app.shared;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.WorldVertexBufferUploader;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;

public class TextureRenderer {

	private final ResourceLocation texture;

	public TextureRenderer(String path) {
		// Example: the path icons/a.png becomes textures/icons/a.png in a fixed namespace.
		this.texture = new ResourceLocation("complexclient", "textures/" + path);
		textureExists(path);
	}

	public final void drawQuad(float x, float y, float width, float height) {
		Minecraft minecraft = Minecraft.func_71410_x();
		minecraft.func_110434_K().func_110577_a(texture); // Bind the texture
		GlStateManager.func_227619_H_();
		GlStateManager.func_227702_d_(1.0F, 1.0F, 1.0F, 1.0F);

		float textureU = 0.0f; // U coordinate of the texture
		float textureV = 0.0f; // V coordinate of the texture
		float quadZ = 0.0f; // Z coordinate of the quad
		float textureUScaled = 1.0f; // Scaled texture U
		float textureVScaled = 1.0f; // Scaled texture V

		Tessellator tessellator = Tessellator.func_178181_a(); // Get the tessellator instance
		BufferBuilder buffer = tessellator.func_178180_c(); // Get the buffer builder
		// The six vertices form two triangles. The first runs top-right, top-left, bottom-left;
		// the second runs bottom-left, bottom-right, top-right. Example: x 10, y 16, width 32 and
		// height 8 give corners (10, 16) to (42, 24).
		buffer.func_181668_a(4, DefaultVertexFormats.field_181707_g); // Start drawing triangles

		// Define the two triangles' vertices and texture coordinates
		buffer.func_225582_a_(x + width, y, quadZ).func_225583_a_(textureUScaled, textureV).func_181675_d();
		buffer.func_225582_a_(x, y, quadZ).func_225583_a_(textureU, textureV).func_181675_d();
		buffer.func_225582_a_(x, y + height, quadZ).func_225583_a_(textureU, textureVScaled).func_181675_d();
		buffer.func_225582_a_(x, y + height, quadZ).func_225583_a_(textureU, textureVScaled).func_181675_d();
		buffer.func_225582_a_(x + width, y + height, quadZ).func_225583_a_(textureUScaled, textureVScaled).func_181675_d();
		buffer.func_225582_a_(x + width, y, quadZ).func_225583_a_(textureUScaled, textureV).func_181675_d();

		// The buffer must be finished before func_181679_a uploads it, and alpha testing is
		// switched on before the upload so that it applies to this draw.
		buffer.func_178977_d(); // Finish drawing
		RenderSystem.enableAlphaTest(); // Enable alpha testing
		WorldVertexBufferUploader.func_181679_a(buffer); // Draw the buffer
	}

	/**
	 * Looks up the classpath resource assets/<fixed namespace>/textures/ plus the argument through
	 * MenuTextures' class loader. It is true only if a stream is found, and any Throwable gives
	 * false.
	 */
	private static boolean textureExists(String path) {
		try (InputStream stream = MenuTextures.class.getClassLoader().getResourceAsStream("assets/complexclient/textures/" + path)) {
			return stream != null;
		} catch (Throwable e) {
			return false;
		}
	}
}
