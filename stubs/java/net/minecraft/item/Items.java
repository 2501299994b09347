/* Stand-in for Minecraft 1.16.5's Items: the items the stand-in game registers. */
package net.minecraft.item;

import net.minecraft.util.registry.Registry;

public class Items {
    public static final Item field_151048_u = Registry.register("diamond_sword", new Item(1561));
    public static final Item field_151040_l = Registry.register("iron_sword", new Item(250));
    public static final Item field_151034_e = Registry.register("apple", new Item(0));
    public static final Item field_151098_aY = Registry.register("filled_map", new FilledMapItem());
}
