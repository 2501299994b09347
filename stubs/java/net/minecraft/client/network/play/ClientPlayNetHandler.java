/* Stand-in for Minecraft 1.16.5's ClientPlayNetHandler: the play connection's tab list and the chunk packets it handles. */
package net.minecraft.client.network.play;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUnloadChunkPacket;
import net.minecraft.network.play.server.SUpdateViewDistancePacket;

public class ClientPlayNetHandler {
    private final Minecraft field_147299_f;
    private final NetworkManager field_147302_e;
    private final Map<UUID, NetworkPlayerInfo> field_147310_i = new LinkedHashMap<>();

    public ClientPlayNetHandler(Minecraft minecraft, NetworkManager connection) {
        this.field_147299_f = minecraft;
        this.field_147302_e = connection;
    }

    public NetworkManager func_147298_b() { return field_147302_e; }

    public Collection<NetworkPlayerInfo> func_175106_d() { return field_147310_i.values(); }

    public void addPlayerInfo(NetworkPlayerInfo info) { field_147310_i.put(info.func_178845_a().getId(), info); }

    /**
     * Unlike the game, neither handler first moves the packet onto the client thread, and dropping
     * a chunk clears no light data.
     */
    public void handleForgetLevelChunk(SUnloadChunkPacket packet) {
        field_147299_f.field_71441_e.func_72863_F().drop(packet.func_186940_a(), packet.func_186941_b());
    }

    public void handleSetChunkCacheRadius(SUpdateViewDistancePacket packet) {
        field_147299_f.field_71441_e.func_72863_F().func_217508_a(packet.func_218758_b());
    }
}
