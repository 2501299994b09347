/* Stand-in for Forge's SimpleChannel: messages registered by index; sendToServer encodes one and hands the bytes to the server end of the current connection, which decodes them with the registered decoder. */
package net.minecraftforge.fml.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkEvent;

public class SimpleChannel {
    private static final class Message<M> {
        final int index;
        final Class<M> type;
        final BiConsumer<M, PacketBuffer> encoder;
        final Function<PacketBuffer, M> decoder;

        Message(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder) {
            this.index = index; this.type = type; this.encoder = encoder; this.decoder = decoder;
        }
    }

    private final ResourceLocation name;
    private final String version;
    private final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, String version) { this.name = name; this.version = version; }

    public ResourceLocation getName() { return name; }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The handler is dropped, so a decoded message is never handled, unlike Forge, which calls
        // the handler on the receiving side.
        messages.add(new Message<>(index, type, encoder, decoder));
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        for (Message<?> registered : messages) {
            if (!registered.type.isInstance(message)) continue;
            PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
            buffer.writeByte(registered.index);
            ((Message<M>) registered).encoder.accept(message, buffer);
            Minecraft.func_71410_x().func_147114_u().func_147298_b().sendToServer(name, buffer, data -> {
                int index = data.readUnsignedByte();
                for (Message<?> m : messages) if (m.index == index) return m.decoder.apply(data);
                throw new IllegalStateException("Unknown message " + index + " on " + name);
            });
            return;
        }
        throw new IllegalArgumentException("Unregistered message " + message.getClass());
    }
}
