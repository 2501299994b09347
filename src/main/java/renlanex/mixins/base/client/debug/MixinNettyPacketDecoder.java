/*
 * Mixin that takes over decoding of framed network packets. The injected handler cancels the
 * target at its head, reads the packet id, looks up a packet instance for this direction from the
 * protocol attribute stored on the channel, and lets the packet read its own fields. Each fully
 * read packet is added to the output list; on any throwable the rest of the buffer is skipped and
 * nothing is added.
 */
package renlanex.mixins.base.client.debug;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import java.io.IOException;
import java.util.List;

import net.minecraft.network.IPacket;
import net.minecraft.network.NettyPacketDecoder;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.PacketDirection;

import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = NettyPacketDecoder.class, remap = false)
public class MixinNettyPacketDecoder {

    @Shadow
    private static Logger field_150800_a;

    @Shadow
    private PacketDirection field_152499_c;

    @Shadow
    private static Marker field_150799_b;

    /**
     * Replaces the vanilla decoder; packets that fail to decode are dropped instead of propagating the error.
     */
    @Inject(method = "decode", at = @At("HEAD"), cancellable = true, remap = false)
    protected void onDecode(ChannelHandlerContext context, ByteBuf buf, List out, CallbackInfo callback) {
        // Cancelling first means the target body never runs, so everything below is the whole
        // decode.
        callback.cancel();
        IPacket packet = null;
        // Stays -25 in the error message when the failure happens before the id is read.
        int packetId = -25;
        try {
            // An empty frame produces no packet and no error.
            if (buf.readableBytes() != 0) {
                PacketBuffer buffer = new PacketBuffer(buf);
                packetId = buffer.func_150792_a();
                packet = context.channel().attr(NetworkManager.field_150739_c).get().func_179244_a(this.field_152499_c, packetId);
                if (packet == null) {
                    throw new IOException("Bad packet id " + packetId);
                } else {
                    packet.func_148837_a(buffer);
                    // Bytes left over after the packet has read its fields mean a size mismatch,
                    // raised as an IOException naming the id and packet class.
                    if (buffer.readableBytes() > 0) {
                        throw new IOException("Packet " + context.channel().attr(NetworkManager.field_150739_c).get().func_150759_c() + "/" + packetId + " (" + packet.getClass().getSimpleName() + ") was larger than I expected, found " + buffer.readableBytes() + " bytes extra whilst reading packet " + packetId);
                    } else {
                        out.add(packet);
                    }
                }
            }
        } catch (Throwable e) {
            // All readable bytes are skipped so none of this frame is left in the buffer for a
            // later decode call.
            buf.skipBytes(buf.readableBytes());
            new IllegalStateException("Invalid Packet processed {" + packetId + "|" + (packet == null ? null : packet.getClass().getSimpleName()) + "}", e);
        }
    }

}
