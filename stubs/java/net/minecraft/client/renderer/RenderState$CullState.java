/* Stand-in for Minecraft 1.16.5's RenderState.CullState (kept top-level under its binary name, as the mod imports it). */
package net.minecraft.client.renderer;

public class RenderState$CullState extends RenderState {
    public RenderState$CullState(boolean cull) { super("cull", () -> { }, () -> { }); }
}
