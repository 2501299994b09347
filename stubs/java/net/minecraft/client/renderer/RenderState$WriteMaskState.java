/* Stand-in for Minecraft 1.16.5's RenderState.WriteMaskState (kept top-level under its binary name, as the mod imports it). */
package net.minecraft.client.renderer;

public class RenderState$WriteMaskState extends RenderState {
    public RenderState$WriteMaskState(boolean color, boolean depth) { super("write_mask_state", () -> { }, () -> { }); }
}
