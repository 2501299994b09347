/* Stand-in for Minecraft 1.16.5's ActiveRenderInfo: the camera position. */
package net.minecraft.client.renderer;

import net.minecraft.util.math.vector.Vector3d;

public class ActiveRenderInfo {
    private Vector3d field_216791_c = new Vector3d(0, 0, 0);

    public Vector3d func_216785_c() { return field_216791_c; }

    public void setPosition(double x, double y, double z) { field_216791_c = new Vector3d(x, y, z); }
}
