/* Stand-in for Minecraft 1.16.5's Matrix3f: a 3x3 float matrix with private cells, identity at first. */
package net.minecraft.util.math.vector;

public class Matrix3f {
    protected float field_226097_a_ = 1, field_226098_b_, field_226099_c_;
    protected float field_226100_d_, field_226101_e_ = 1, field_226102_f_;
    protected float field_226103_g_, field_226104_h_, field_226105_i_ = 1;

    /** Reads the cells row by row. */
    public void func_226114_a_(float[] f) {
        field_226097_a_ = f[0]; field_226098_b_ = f[1]; field_226099_c_ = f[2];
        field_226100_d_ = f[3]; field_226101_e_ = f[4]; field_226102_f_ = f[5];
        field_226103_g_ = f[6]; field_226104_h_ = f[7]; field_226105_i_ = f[8];
    }
}
