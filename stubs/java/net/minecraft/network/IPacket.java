/* Stand-in for Minecraft 1.16.5's IPacket: reads its fields from a buffer and is handled by a net handler. */
package net.minecraft.network;

import java.io.IOException;

public interface IPacket<T> {
    void func_148837_a(PacketBuffer buffer) throws IOException;

    void func_148833_a(T handler);
}
