/* Stand-in for Minecraft 1.16.5's NetworkManager: the client's connection, whose other end is the stand-in game server. */
package net.minecraft.network;

import java.util.function.Function;

import io.netty.util.AttributeKey;

import net.minecraft.util.ResourceLocation;
import standin.game.GameServer;

public class NetworkManager {
    public static final AttributeKey<ProtocolType> field_150739_c = AttributeKey.valueOf("protocol");
    private final GameServer server;

    public NetworkManager(GameServer server) { this.server = server; }

    public GameServer server() { return server; }

    /** Sends a custom payload; the server decodes it with the channel's decoder. */
    public void sendToServer(ResourceLocation channel, PacketBuffer data, Function<PacketBuffer, Object> decoder) {
        server.receive(channel, data, decoder);
    }
}
