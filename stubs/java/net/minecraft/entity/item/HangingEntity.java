/* Stand-in for Minecraft 1.16.5's HangingEntity: an entity hung on a block face. */
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.util.Direction;
import net.minecraft.world.World;

public abstract class HangingEntity extends Entity {
    protected Direction field_174860_b = Direction.SOUTH;

    protected HangingEntity(EntityType type, World world) { super(type, world); }

    @Override
    public Direction func_174811_aO() { return field_174860_b; }
}
