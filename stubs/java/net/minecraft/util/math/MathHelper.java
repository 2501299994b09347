/* Stand-in for Minecraft 1.16.5's MathHelper: clamp and ceiling. */
package net.minecraft.util.math;

public class MathHelper {
    public static float func_76131_a(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int func_76123_f(float value) {
        int i = (int) value;
        return value > (float) i ? i + 1 : i;
    }
}
