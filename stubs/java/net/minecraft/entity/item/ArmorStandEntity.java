/* Stand-in for Minecraft 1.16.5's ArmorStandEntity; func_175414_r tells whether the stand carries a custom name. */
package net.minecraft.entity.item;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public class ArmorStandEntity extends LivingEntity {
    public ArmorStandEntity(World world, double x, double y, double z) {
        super(EntityType.field_200784_X, world);
        func_70107_b(x, y, z);
    }

    public boolean func_175414_r() { return func_145818_k_(); }
}
