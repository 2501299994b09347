/* Stand-in for Minecraft 1.16.5's Tuple: a pair. */
package net.minecraft.util;

public class Tuple<A, B> {
    private A field_151150_a;
    private B field_151149_b;

    public Tuple(A a, B b) { this.field_151150_a = a; this.field_151149_b = b; }

    public A func_76341_a() { return field_151150_a; }

    public B func_76340_b() { return field_151149_b; }
}
