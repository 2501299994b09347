/* Stand-in for Minecraft 1.16.5's SimpleBakedModel: a model baked from one model or texture resource. */
package net.minecraft.client.renderer.model;

import net.minecraft.util.ResourceLocation;

public class SimpleBakedModel implements IBakedModel {
    private final ResourceLocation location;

    public SimpleBakedModel(ResourceLocation location) { this.location = location; }

    @Override
    public ResourceLocation location() { return location; }

    @Override
    public ItemOverrideList func_188617_f() { return ItemOverrideList.field_188022_a; }

    @Override
    public String toString() { return "model " + location; }
}
