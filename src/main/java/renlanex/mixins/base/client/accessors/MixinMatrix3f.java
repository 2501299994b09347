/*
 * Lets MixinNormalizedFace read a normal matrix's cells through Matrix3fAccessor.
 */
package renlanex.mixins.base.client.accessors;

import app.shared.Matrix3fAccessor;

import net.minecraft.util.math.vector.Matrix3f;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Mixed into Matrix3f, so any Matrix3f can be cast to Matrix3fAccessor; remap is off, so the field
 * names must match the runtime class.
 */
@Mixin(value = Matrix3f.class, remap = false)
public class MixinMatrix3f implements Matrix3fAccessor {

    /**
     * The nine cells, fields a to i, which the getters below pair in order with m00, m01, m02, m10
     * and so on through m22.
     */
    @Shadow protected float field_226097_a_;
    @Shadow protected float field_226098_b_;
    @Shadow protected float field_226099_c_;
    @Shadow protected float field_226100_d_;
    @Shadow protected float field_226101_e_;
    @Shadow protected float field_226102_f_;
    @Shadow protected float field_226103_g_;
    @Shadow protected float field_226104_h_;
    @Shadow protected float field_226105_i_;

    /**
     * Each getter returns the shadowed field itself, so it sees the matrix's current value at the
     * moment of the call.
     */
    @Override public float m00() { return field_226097_a_; }
    @Override public float m01() { return field_226098_b_; }
    @Override public float m02() { return field_226099_c_; }
    @Override public float m10() { return field_226100_d_; }
    @Override public float m11() { return field_226101_e_; }
    @Override public float m12() { return field_226102_f_; }
    @Override public float m20() { return field_226103_g_; }
    @Override public float m21() { return field_226104_h_; }
    @Override public float m22() { return field_226105_i_; }

}
