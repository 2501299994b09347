/* Stand-in for Minecraft 1.16.5's Matrix4f: a 4x4 float matrix with private cells, identity at first. */
package net.minecraft.util.math.vector;

public class Matrix4f {
    protected float field_226575_a_ = 1, field_226576_b_, field_226577_c_, field_226578_d_;
    protected float field_226579_e_, field_226580_f_ = 1, field_226581_g_, field_226582_h_;
    protected float field_226583_i_, field_226584_j_, field_226585_k_ = 1, field_226586_l_;
    protected float field_226587_m_, field_226588_n_, field_226589_o_, field_226590_p_ = 1;

    public Matrix4f() {
    }

    public Matrix4f(Matrix4f other) {
        float[] f = new float[16];
        other.func_195879_b(f);
        func_195877_a(f);
    }

    /** The rotation the quaternion stands for. */
    public Matrix4f(Quaternion q) {
        float x = q.x, y = q.y, z = q.z, w = q.w;
        func_195877_a(new float[] {
                1 - 2 * (y * y + z * z), 2 * (x * y - z * w), 2 * (x * z + y * w), 0,
                2 * (x * y + z * w), 1 - 2 * (z * z + x * x), 2 * (y * z - x * w), 0,
                2 * (x * z - y * w), 2 * (y * z + x * w), 1 - 2 * (x * x + y * y), 0,
                0, 0, 0, 1 });
    }

    /** This matrix times the other, as the game's mul does. */
    public void func_226595_a_(Matrix4f other) {
        float[] a = new float[16], b = new float[16], r = new float[16];
        func_195879_b(a);
        other.func_195879_b(b);
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++) r[i * 4 + j] += a[i * 4 + k] * b[k * 4 + j];
        func_195877_a(r);
    }

    /** Reads the cells row by row, as the game's load from a float array does. */
    public void func_195877_a(float[] f) {
        field_226575_a_ = f[0]; field_226576_b_ = f[1]; field_226577_c_ = f[2]; field_226578_d_ = f[3];
        field_226579_e_ = f[4]; field_226580_f_ = f[5]; field_226581_g_ = f[6]; field_226582_h_ = f[7];
        field_226583_i_ = f[8]; field_226584_j_ = f[9]; field_226585_k_ = f[10]; field_226586_l_ = f[11];
        field_226587_m_ = f[12]; field_226588_n_ = f[13]; field_226589_o_ = f[14]; field_226590_p_ = f[15];
    }

    /** Writes the cells row by row. */
    public void func_195879_b(float[] f) {
        f[0] = field_226575_a_; f[1] = field_226576_b_; f[2] = field_226577_c_; f[3] = field_226578_d_;
        f[4] = field_226579_e_; f[5] = field_226580_f_; f[6] = field_226581_g_; f[7] = field_226582_h_;
        f[8] = field_226583_i_; f[9] = field_226584_j_; f[10] = field_226585_k_; f[11] = field_226586_l_;
        f[12] = field_226587_m_; f[13] = field_226588_n_; f[14] = field_226589_o_; f[15] = field_226590_p_;
    }
}
