/* Stand-in for Minecraft 1.16.5's NettyCompressionDecoder: inflates compressed frames, refusing sizes over the protocol maximum. */
package net.minecraft.network;

import java.util.List;
import java.util.zip.Inflater;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.DecoderException;

public class NettyCompressionDecoder extends ByteToMessageDecoder {
    private final Inflater field_179305_a;
    private int field_179304_b;

    public NettyCompressionDecoder(int threshold) {
        this.field_179304_b = threshold;
        this.field_179305_a = new Inflater();
    }

    @Override
    protected void decode(ChannelHandlerContext context, ByteBuf buf, List<Object> out) throws Exception {
        if (buf.readableBytes() == 0) return;
        PacketBuffer buffer = new PacketBuffer(buf);
        int size = buffer.func_150792_a();
        if (size == 0) {
            out.add(buffer.readBytes(buffer.readableBytes()));
            return;
        }
        if (size < field_179304_b) throw new DecoderException("Badly compressed packet - size of " + size + " is below server threshold of " + field_179304_b);
        if (size > 2097152) throw new DecoderException("Badly compressed packet - size of " + size + " is larger than protocol maximum of 2097152");
        byte[] input = new byte[buffer.readableBytes()];
        buffer.readBytes(input);
        field_179305_a.setInput(input);
        byte[] output = new byte[size];
        field_179305_a.inflate(output);
        out.add(Unpooled.wrappedBuffer(output));
        field_179305_a.reset();
    }
}
