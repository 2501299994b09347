/* Stand-in for Minecraft 1.16.5's IBakedModel: a ready model, known here by the resource it was baked from. */
package net.minecraft.client.renderer.model;

import net.minecraft.util.ResourceLocation;

public interface IBakedModel {
    ResourceLocation location();

    ItemOverrideList func_188617_f();
}
