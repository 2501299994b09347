/* Stand-in for Minecraft 1.16.5's ModelManager: on each resource reload, bakes each registered item's model from models/item/<name>.json of the enabled packs; a missing one gets the missing model. */
package net.minecraft.client.renderer.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.resources.IResourceManager;
import net.minecraft.resources.IResourceManagerReloadListener;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;

public class ModelManager implements IResourceManagerReloadListener {
    private final IBakedModel field_174955_d = new SimpleBakedModel(new ResourceLocation("builtin/missing"));
    private Map<ResourceLocation, IBakedModel> field_174958_a = new HashMap<>();

    @Override
    public void func_195410_a(IResourceManager manager) {
        Map<ResourceLocation, IBakedModel> models = new HashMap<>();
        for (Item item : Registry.field_212630_s.values()) {
            ResourceLocation name = Registry.field_212630_s.func_177774_c(item);
            ResourceLocation file = new ResourceLocation(name.func_110624_b(), "models/item/" + name.func_110623_a() + ".json");
            if (manager.func_219533_b(file)) models.put(name, new SimpleBakedModel(file));
        }
        this.field_174958_a = models;
    }

    public IBakedModel func_174953_a(ResourceLocation itemName) { return field_174958_a.getOrDefault(itemName, field_174955_d); }
}
