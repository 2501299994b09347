/* Stand-in for Minecraft 1.16.5's GameRenderer: the camera. */
package net.minecraft.client.renderer;

public class GameRenderer {
    private final ActiveRenderInfo field_215317_L = new ActiveRenderInfo();

    public ActiveRenderInfo func_215316_n() { return field_215317_L; }
}
