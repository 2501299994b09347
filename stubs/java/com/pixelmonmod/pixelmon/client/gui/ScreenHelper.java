/* Stand-in for Pixelmon's ScreenHelper: textured quads, and the Pokémon hover box (name only here). */
package com.pixelmonmod.pixelmon.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;

public class ScreenHelper {
    public static void drawImage(ResourceLocation image, MatrixStack stack, float x, float y, float width, float height, float z) {
        drawImageQuad(image, stack, x, y, width, height, 0, 0, 1, 1, z, 1, 1, 1, 1);
    }

    public static void drawImageQuad(ResourceLocation image, MatrixStack stack, float x, float y, float width, float height, float u1, float v1, float u2, float v2, float z, float red, float green, float blue, float alpha) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(image);
        GlStateManager.func_227702_d_(red, green, blue, alpha);
        BufferBuilder buffer = Tessellator.func_178181_a().func_178180_c();
        buffer.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        buffer.func_225582_a_(x, y + height, z).func_225583_a_(u1, v2).func_181675_d();
        buffer.func_225582_a_(x + width, y + height, z).func_225583_a_(u2, v2).func_181675_d();
        buffer.func_225582_a_(x + width, y, z).func_225583_a_(u2, v1).func_181675_d();
        buffer.func_225582_a_(x, y, z).func_225583_a_(u1, v1).func_181675_d();
        Tessellator.func_178181_a().func_78381_a();
    }

    public static void drawPokemonHoverInfo(MatrixStack stack, Pokemon pokemon, int mouseX, int mouseY) {
        Minecraft.func_71410_x().field_71466_p.func_238421_b_(stack, pokemon.getDisplayName(), mouseX, mouseY, 0xFFFFFF);
    }
}
