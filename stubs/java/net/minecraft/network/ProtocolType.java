/* Stand-in for Minecraft 1.16.5's ProtocolType: the PLAY state's packets by id and direction (the clientbound chunk packets the stand-in game handles). */
package net.minecraft.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.play.server.SUnloadChunkPacket;
import net.minecraft.network.play.server.SUpdateViewDistancePacket;

public enum ProtocolType {
    PLAY(0, Arrays.asList(SUnloadChunkPacket::new, SUpdateViewDistancePacket::new));

    private final int field_181136_e;
    private final List<Supplier<IPacket<?>>> clientbound;

    ProtocolType(int id, List<Supplier<IPacket<?>>> clientbound) {
        this.field_181136_e = id;
        this.clientbound = new ArrayList<>(clientbound);
    }

    public IPacket<?> func_179244_a(PacketDirection direction, int packetId) {
        if (direction != PacketDirection.CLIENTBOUND || packetId < 0 || packetId >= clientbound.size()) return null;
        return clientbound.get(packetId).get();
    }

    public int func_150759_c() { return field_181136_e; }
}
