/* Stand-in for Minecraft 1.16.5's Entity: position, facing, box, name and invisibility. */
package net.minecraft.entity;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity {
    private final EntityType field_200606_g;
    public World field_70170_p;
    private double posX, posY, posZ;
    public int field_70176_ah, field_70164_aj;
    public float field_70177_z, field_70125_A;
    private ITextComponent customName;
    private boolean customNameVisible;
    private boolean invisible;

    public Entity(EntityType type, World world) {
        this.field_200606_g = type;
        this.field_70170_p = world;
    }

    public EntityType func_200600_R() { return field_200606_g; }

    public void func_70107_b(double x, double y, double z) {
        posX = x; posY = y; posZ = z;
        field_70176_ah = (int) Math.floor(x) >> 4;
        field_70164_aj = (int) Math.floor(z) >> 4;
    }

    public final double func_226277_ct_() { return posX; }

    public final double func_226278_cu_() { return posY; }

    public final double func_226281_cx_() { return posZ; }

    public double func_70092_e(double x, double y, double z) {
        double dx = posX - x, dy = posY - y, dz = posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public AxisAlignedBB func_174813_aQ() {
        double w = field_200606_g.width / 2.0;
        return new AxisAlignedBB(posX - w, posY, posZ - w, posX + w, posY + field_200606_g.height, posZ + w);
    }

    public AxisAlignedBB func_184177_bl() { return func_174813_aQ(); }

    /**
     * This is always south here, while the game derives the direction from the yaw.
     */
    public Direction func_174811_aO() { return Direction.SOUTH; }

    public boolean func_145818_k_() { return customName != null; }

    /**
     * This gives the custom name itself, or null when unset, where the game falls back to the
     * type's name and adds team formatting.
     */
    public ITextComponent func_145748_c_() { return customName; }

    public void func_200203_b(ITextComponent name) { this.customName = name; }

    public boolean func_174833_aM() { return customNameVisible; }

    public void func_174805_g(boolean visible) { this.customNameVisible = visible; }

    public void func_82142_c(boolean invisible) { this.invisible = invisible; }

    public boolean func_82150_aj() { return invisible; }

    public boolean func_98034_c(PlayerEntity player) { return func_82150_aj(); }
}
