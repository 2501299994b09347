/* Stand-in for Minecraft 1.16.5's Quaternion: a rotation about an axis. */
package net.minecraft.util.math.vector;

public final class Quaternion {
    final float x, y, z, w;

    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        if (degrees) angle *= (float) Math.PI / 180.0F;
        float sin = (float) Math.sin(angle / 2.0F);
        this.x = axis.func_195899_a() * sin;
        this.y = axis.func_195900_b() * sin;
        this.z = axis.func_195902_c() * sin;
        this.w = (float) Math.cos(angle / 2.0F);
    }
}
