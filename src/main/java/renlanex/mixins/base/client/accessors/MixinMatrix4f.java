/*
 * Lets MixinNormalizedFace read a pose matrix's cells through Matrix4fAccessor.
 */
package renlanex.mixins.base.client.accessors;

import app.shared.Matrix4fAccessor;

import net.minecraft.util.math.vector.Matrix4f;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Mixed into Matrix4f, so any Matrix4f can be cast to Matrix4fAccessor; remap is off, so the field
 * names must match the runtime class.
 */
@Mixin(value = Matrix4f.class, remap = false)
public class MixinMatrix4f implements Matrix4fAccessor {

    /**
     * Only fields a to l are shadowed; the getters pair them in order with m00 to m03, m10 to m13
     * and m20 to m23, so no getter exposes an m3x cell.
     */
    @Shadow protected float field_226575_a_;
    @Shadow protected float field_226576_b_;
    @Shadow protected float field_226577_c_;
    @Shadow protected float field_226578_d_;
    @Shadow protected float field_226579_e_;
    @Shadow protected float field_226580_f_;
    @Shadow protected float field_226581_g_;
    @Shadow protected float field_226582_h_;
    @Shadow protected float field_226583_i_;
    @Shadow protected float field_226584_j_;
    @Shadow protected float field_226585_k_;
    @Shadow protected float field_226586_l_;

    /**
     * Each getter returns the live field, so a read after the matrix changes gives the new value.
     */
    @Override public float m00() { return field_226575_a_; }
    @Override public float m01() { return field_226576_b_; }
    @Override public float m02() { return field_226577_c_; }
    @Override public float m03() { return field_226578_d_; }
    @Override public float m10() { return field_226579_e_; }
    @Override public float m11() { return field_226580_f_; }
    @Override public float m12() { return field_226581_g_; }
    @Override public float m13() { return field_226582_h_; }
    @Override public float m20() { return field_226583_i_; }
    @Override public float m21() { return field_226584_j_; }
    @Override public float m22() { return field_226585_k_; }
    @Override public float m23() { return field_226586_l_; }

}
