/* Stand-in for Minecraft 1.16.5's RenderState.LayerState (kept top-level under its binary name, as the mod imports it). */
package net.minecraft.client.renderer;

public class RenderState$LayerState extends RenderState {
    public RenderState$LayerState(String name) { super("layer", () -> { }, () -> { }); }
}
