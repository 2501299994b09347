/* Stand-in for Minecraft 1.16.5's ItemFrameEntity: a frame facing one way, holding one item; its box is a thin plate against the block. */
package net.minecraft.entity.item;

import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

public class ItemFrameEntity extends HangingEntity {
    private ItemStack displayed = ItemStack.field_190927_a;

    public ItemFrameEntity(World world, double x, double y, double z, Direction facing) {
        super(EntityType.field_200743_ai, world);
        this.field_174860_b = facing;
        // Turned as the game turns a frame to its facing: on a wall by its yaw (south 0, west 90,
        // north 180, east 270), on a floor or ceiling by its pitch.
        this.field_70125_A = -90 * facing.func_96559_d();
        this.field_70177_z = (360 + Math.round((float) Math.toDegrees(Math.atan2(-facing.func_82601_c(), facing.func_82599_e())))) % 360;
        func_70107_b(x, y, z);
    }

    public ItemStack func_82335_i() { return displayed; }

    public void func_82334_a(ItemStack stack) { this.displayed = stack; }

    @Override
    public AxisAlignedBB func_174813_aQ() {
        double x = func_226277_ct_(), y = func_226278_cu_(), z = func_226281_cx_();
        double dx = field_174860_b.func_82601_c() == 0 ? 0.375 : 0.03125;
        double dy = field_174860_b.func_96559_d() == 0 ? 0.375 : 0.03125;
        double dz = field_174860_b.func_82599_e() == 0 ? 0.375 : 0.03125;
        return new AxisAlignedBB(x - dx, y - dy, z - dz, x + dx, y + dy, z + dz);
    }
}
