/* Stand-in for Minecraft 1.16.5's SUpdateViewDistancePacket: the server's view distance. */
package net.minecraft.network.play.server;

import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;

public class SUpdateViewDistancePacket implements IPacket<ClientPlayNetHandler> {
    private int viewDistance;

    public SUpdateViewDistancePacket() {
    }

    public SUpdateViewDistancePacket(int viewDistance) { this.viewDistance = viewDistance; }

    @Override
    public void func_148837_a(PacketBuffer buffer) { viewDistance = buffer.func_150792_a(); }

    @Override
    public void func_148833_a(ClientPlayNetHandler handler) { handler.handleSetChunkCacheRadius(this); }

    public int func_218758_b() { return viewDistance; }
}
