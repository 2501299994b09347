/* Stand-in for Minecraft 1.16.5's RenderType: a named render state group. */
package net.minecraft.client.renderer;

public class RenderType extends RenderState {
    public RenderType(String name) { super(name, () -> { }, () -> { }); }
}
