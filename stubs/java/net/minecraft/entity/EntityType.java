/* Stand-in for Minecraft 1.16.5's EntityType: the entity kinds the stand-in game spawns, with their sizes. */
package net.minecraft.entity;

public class EntityType {
    public static final EntityType field_200784_X = new EntityType("armor_stand", 0.5F, 1.975F);
    public static final EntityType field_200743_ai = new EntityType("item_frame", 0.5F, 0.5F);
    public static final EntityType field_200729_aH = new EntityType("player", 0.6F, 1.8F);

    private final String name;
    public final float width, height;

    private EntityType(String name, float width, float height) { this.name = name; this.width = width; this.height = height; }

    @Override
    public String toString() { return name; }
}
