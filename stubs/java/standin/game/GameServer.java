/* Stand-in for the game server the client connects to: it decodes what the client sends on a channel with that channel's decoder and keeps it with the bytes it came in, in order. */
package standin.game;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;

public class GameServer {
    /** A message as the server decoded it, with its channel and the bytes it arrived as. */
    public static final class Received {
        public final ResourceLocation channel;
        public final byte[] bytes;
        public final Object message;

        Received(ResourceLocation channel, byte[] bytes, Object message) { this.channel = channel; this.bytes = bytes; this.message = message; }
    }

    public final String address;
    public final List<Received> received = new CopyOnWriteArrayList<>();

    public GameServer(String address) { this.address = address; }

    public void receive(ResourceLocation channel, PacketBuffer data, Function<PacketBuffer, Object> decoder) {
        byte[] bytes = new byte[data.readableBytes()];
        data.getBytes(data.readerIndex(), bytes);
        received.add(new Received(channel, bytes, decoder.apply(data)));
    }
}
