/* Stand-in for Minecraft 1.16.5's RenderState.DepthTestState (kept top-level under its binary name, as the mod imports it). */
package net.minecraft.client.renderer;

public class RenderState$DepthTestState extends RenderState {
    public RenderState$DepthTestState(String function, int glFunction) { super("depth_test", () -> { }, () -> { }); }
}
