/* Stand-in for Minecraft 1.16.5's Vector3f. */
package net.minecraft.util.math.vector;

public final class Vector3f {
    public static final Vector3f field_229179_b_ = new Vector3f(1.0F, 0.0F, 0.0F), field_229181_d_ = new Vector3f(0.0F, 1.0F, 0.0F);
    /**
     * Unlike the game's Vector3f, these components cannot change after construction.
     */
    private final float field_229184_i_, field_229185_j_, field_229186_k_;

    public Vector3f(float x, float y, float z) { this.field_229184_i_ = x; this.field_229185_j_ = y; this.field_229186_k_ = z; }

    public float func_195899_a() { return field_229184_i_; }

    public float func_195900_b() { return field_229185_j_; }

    public float func_195902_c() { return field_229186_k_; }

    public Quaternion func_229187_a_(float degrees) { return new Quaternion(this, degrees, true); }
}
