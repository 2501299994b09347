/* Stand-in for Minecraft 1.16.5's LivingEntity. */
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class LivingEntity extends Entity {
    protected LivingEntity(EntityType type, World world) { super(type, world); }
}
