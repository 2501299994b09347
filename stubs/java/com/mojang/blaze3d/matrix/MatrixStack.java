/* Stand-in for Minecraft 1.16.5's MatrixStack: a stack of pose and normal matrices; translate, rotate and scale change the pose (nothing drawn through them reads the normal matrix). */
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;

public class MatrixStack {
    private final Deque<MatrixStack.Entry> field_227857_a_ = new ArrayDeque<>();

    public MatrixStack() {
        field_227857_a_.add(new Entry(new Matrix4f(), new Matrix3f()));
    }

    public void func_227860_a_() {
        Entry last = field_227857_a_.getLast();
        // Minecraft's push copies the top entry's normal matrix too; here the new entry gets a
        // fresh one and only the pose is copied.
        Matrix3f normal = new Matrix3f();
        field_227857_a_.addLast(new Entry(new Matrix4f(last.field_227859_b_), normal));
    }

    public void func_227865_b_() { field_227857_a_.removeLast(); }

    public MatrixStack.Entry func_227866_c_() { return field_227857_a_.getLast(); }

    public void func_227861_a_(double x, double y, double z) {
        func_227866_c_().field_227859_b_.func_226595_a_(rows(1, 0, 0, (float) x, 0, 1, 0, (float) y, 0, 0, 1, (float) z, 0, 0, 0, 1));
    }

    public void func_227862_a_(float x, float y, float z) {
        func_227866_c_().field_227859_b_.func_226595_a_(rows(x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1));
    }

    public void func_227863_a_(Quaternion rotation) { func_227866_c_().field_227859_b_.func_226595_a_(new Matrix4f(rotation)); }

    private static Matrix4f rows(float... cells) {
        Matrix4f matrix = new Matrix4f();
        matrix.func_195877_a(cells);
        return matrix;
    }

    public static final class Entry {
        private final Matrix4f field_227859_b_;
        private final Matrix3f field_227860_c_;

        Entry(Matrix4f pose, Matrix3f normal) { this.field_227859_b_ = pose; this.field_227860_c_ = normal; }

        public Matrix4f func_227870_a_() { return field_227859_b_; }

        public Matrix3f func_227872_b_() { return field_227860_c_; }
    }
}
