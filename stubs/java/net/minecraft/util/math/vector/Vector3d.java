/* Stand-in for Minecraft 1.16.5's Vector3d. */
package net.minecraft.util.math.vector;

public class Vector3d {
    public final double field_72450_a, field_72448_b, field_72449_c;

    public Vector3d(double x, double y, double z) { this.field_72450_a = x; this.field_72448_b = y; this.field_72449_c = z; }

    public Vector3d func_72432_b() {
        double d = Math.sqrt(field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c);
        return d < 1.0E-4D ? new Vector3d(0, 0, 0) : new Vector3d(field_72450_a / d, field_72448_b / d, field_72449_c / d);
    }
}
