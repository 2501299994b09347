/* Stand-in for Minecraft 1.16.5's MatrixStack: a stack of pose and normal matrices. */
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;

public class MatrixStack {
    private final Deque<MatrixStack.Entry> field_227857_a_ = new ArrayDeque<>();

    public MatrixStack() {
        field_227857_a_.add(new Entry(new Matrix4f(), new Matrix3f()));
    }

    public void func_227860_a_() {
        Entry last = field_227857_a_.getLast();
        Matrix3f normal = new Matrix3f();
        field_227857_a_.addLast(new Entry(new Matrix4f(last.field_227859_b_), normal));
    }

    public void func_227865_b_() { field_227857_a_.removeLast(); }

    public MatrixStack.Entry func_227866_c_() { return field_227857_a_.getLast(); }

    public static final class Entry {
        private final Matrix4f field_227859_b_;
        private final Matrix3f field_227860_c_;

        Entry(Matrix4f pose, Matrix3f normal) { this.field_227859_b_ = pose; this.field_227860_c_ = normal; }

        public Matrix4f func_227870_a_() { return field_227859_b_; }

        public Matrix3f func_227872_b_() { return field_227860_c_; }
    }
}
