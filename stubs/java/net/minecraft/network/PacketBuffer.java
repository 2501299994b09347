/* Stand-in for Minecraft 1.16.5's PacketBuffer: a byte buffer with var-ints and length-prefixed byte arrays. Every call goes to the wrapped buffer, so both share their read and write positions (netty's public delegating buffer swaps byte order, so it wraps a little-endian view, which swaps back). */
package net.minecraft.network;

import java.nio.ByteOrder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.SwappedByteBuf;

@SuppressWarnings("deprecation")
public class PacketBuffer extends SwappedByteBuf {
    public PacketBuffer(ByteBuf wrapped) { super(wrapped.order(ByteOrder.LITTLE_ENDIAN)); }

    public int func_150792_a() {
        int value = 0;
        int size = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 127) << size++ * 7;
            if (size > 5) throw new RuntimeException("VarInt too big");
        } while ((b & 128) == 128);
        return value;
    }

    public PacketBuffer func_150787_b(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public PacketBuffer func_179250_a(byte[] array) {
        func_150787_b(array.length);
        writeBytes(array);
        return this;
    }

    public byte[] func_179251_a() {
        int length = func_150792_a();
        if (length > readableBytes()) throw new io.netty.handler.codec.DecoderException("ByteArray with size " + length + " is bigger than allowed");
        byte[] array = new byte[length];
        readBytes(array);
        return array;
    }
}
