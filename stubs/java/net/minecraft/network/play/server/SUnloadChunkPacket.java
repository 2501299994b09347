/* Stand-in for Minecraft 1.16.5's SUnloadChunkPacket: the server forgets a chunk. */
package net.minecraft.network.play.server;

import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;

public class SUnloadChunkPacket implements IPacket<ClientPlayNetHandler> {
    private int field_186942_a;
    private int field_186943_b;

    public SUnloadChunkPacket() {
    }

    public SUnloadChunkPacket(int x, int z) { this.field_186942_a = x; this.field_186943_b = z; }

    @Override
    public void func_148837_a(PacketBuffer buffer) {
        field_186942_a = buffer.readInt();
        field_186943_b = buffer.readInt();
    }

    @Override
    public void func_148833_a(ClientPlayNetHandler handler) { handler.handleForgetLevelChunk(this); }

    public int func_186940_a() { return field_186942_a; }

    public int func_186941_b() { return field_186943_b; }
}
