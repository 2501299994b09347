/* Stand-in for Minecraft 1.16.5's RenderState.TargetState (kept top-level under its binary name, as the mod imports it). */
package net.minecraft.client.renderer;

public class RenderState$TargetState extends RenderState {
    public RenderState$TargetState(String name) { super("target", () -> { }, () -> { }); }
}
