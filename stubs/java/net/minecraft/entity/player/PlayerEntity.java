/* Stand-in for Minecraft 1.16.5's PlayerEntity. */
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

/**
 * The game's constructor also takes a spawn position and yaw.
 */
public abstract class PlayerEntity extends LivingEntity {
    private final GameProfile field_146106_i;

    public PlayerEntity(World world, GameProfile profile) {
        super(EntityType.field_200729_aH, world);
        this.field_146106_i = profile;
    }
}
