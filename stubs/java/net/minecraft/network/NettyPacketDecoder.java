/* Stand-in for Minecraft 1.16.5's NettyPacketDecoder: turns frames into packets of the channel's protocol; a bad one is an error. */
package net.minecraft.network;

import java.io.IOException;
import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class NettyPacketDecoder extends ByteToMessageDecoder {
    private static final Logger field_150800_a = LogManager.getLogger();
    private static final Marker field_150799_b = MarkerManager.getMarker("PACKET_RECEIVED");
    private final PacketDirection field_152499_c;

    public NettyPacketDecoder(PacketDirection direction) { this.field_152499_c = direction; }

    @Override
    protected void decode(ChannelHandlerContext context, ByteBuf buf, List<Object> out) throws Exception {
        if (buf.readableBytes() == 0) return;
        PacketBuffer buffer = new PacketBuffer(buf);
        int id = buffer.func_150792_a();
        IPacket<?> packet = context.channel().attr(NetworkManager.field_150739_c).get().func_179244_a(field_152499_c, id);
        if (packet == null) throw new IOException("Bad packet id " + id);
        packet.func_148837_a(buffer);
        if (buffer.readableBytes() > 0) throw new IOException("Packet " + id + " was larger than I expected, found " + buffer.readableBytes() + " bytes extra");
        field_150800_a.debug(field_150799_b, " IN: {} {}", id, packet.getClass().getName());
        out.add(packet);
    }
}
