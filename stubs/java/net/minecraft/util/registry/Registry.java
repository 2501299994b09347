/* Stand-in for Minecraft 1.16.5's Registry: the item registry, by name both ways. */
package net.minecraft.util.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class Registry<T> {
    public static final Registry<Item> field_212630_s = new Registry<>();

    static {
        // As the game's bootstrap does: the items are registered before anything looks one up.
        Object bootstrap = net.minecraft.item.Items.field_151048_u;
    }
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public static Item register(String name, Item item) {
        ResourceLocation location = new ResourceLocation(name);
        field_212630_s.byName.put(location, item);
        field_212630_s.byValue.put(item, location);
        return item;
    }

    /** The value under that name, or null. */
    public T func_82594_a(ResourceLocation name) { return byName.get(name); }

    public ResourceLocation func_177774_c(T value) { return byValue.get(value); }

    public Iterable<T> values() { return byValue.keySet(); }
}
