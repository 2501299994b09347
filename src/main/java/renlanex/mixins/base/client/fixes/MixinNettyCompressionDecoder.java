/*
 * Mixin that overwrites the decompression step for network frames. Each frame starts with the
 * uncompressed size: zero means the remaining bytes are passed on as they are, any other value
 * means they are inflated with the shadowed Inflater. Sizes above 2097152 are not rejected; a chat
 * notice is scheduled on the main thread and inflation still goes ahead, with the output buffer
 * allowed to grow up to the declared size.
 */
package renlanex.mixins.base.client.fixes;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;

import java.util.List;
import java.util.zip.Inflater;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.NewChatGui;
import net.minecraft.network.NettyCompressionDecoder;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(NettyCompressionDecoder.class)
public class MixinNettyCompressionDecoder {

    @Shadow
    private Inflater field_179305_a;

    @Shadow
    private int field_179304_b;

    /**
     * Reports packets above the protocol maximum in chat instead of rejecting them.
     */
    @Overwrite
    protected void decode(ChannelHandlerContext context, ByteBuf buf, List<Object> out) throws Exception {
        // An empty frame adds nothing to the output.
        if (buf.readableBytes() != 0) {
            PacketBuffer packetbuffer = new PacketBuffer(buf);
            int i = packetbuffer.func_150792_a();
            // Size zero marks an uncompressed frame; the remaining bytes are copied out as one new
            // buffer.
            if (i == 0) {
                out.add(packetbuffer.readBytes(packetbuffer.readableBytes()));
            } else {

                if(i > 2097152) {
                    // Decoding runs on the network thread: the chat is changed on the main thread.
                    Minecraft.func_71410_x().execute(() -> {
                        IngameGui gui = Minecraft.func_71410_x().field_71456_v;
                        if(gui!=null) {
                            NewChatGui hud = gui.func_146158_b();
                            if(hud!=null) {
                                // Both messages are parsed from JSON text components; the second
                                // has its {1} placeholder replaced with the declared size, for
                                // example 3000000.
                                hud.func_146227_a(ITextComponent.Serializer.func_240643_a_("[\"\",{\"text\":\"[\",\"color\":\"gray\"},{\"text\":\"Complex\",\"color\":\"aqua\"},{\"text\":\"] \",\"color\":\"gray\"},{\"text\":\"Prevented Crash\",\"color\":\"gold\"}]"));
                                hud.func_146227_a(ITextComponent.Serializer.func_240643_a_("[\"\",{\"text\":\"[\",\"color\":\"gray\"},{\"text\":\"Complex\",\"color\":\"aqua\"},{\"text\":\"] \",\"color\":\"gray\"},{\"text\":\"Badly compressed packet - size of \",\"color\":\"#6AAB73\"},{\"text\":\"{1}\",\"color\":\"dark_purple\"},{\"text\":\" is larger than protocol maximum of \",\"color\":\"#6AAB73\"},{\"text\":\"2097152\",\"color\":\"#2AACB8\"}]".replace("{1}", i+"")));
                            }
                        }
                    });
                }

                // The remaining compressed bytes are copied out and become the Inflater's whole
                // input.
                byte[] abyte = new byte[packetbuffer.readableBytes()];
                packetbuffer.readBytes(abyte);
                this.field_179305_a.setInput(abyte);
                // The declared size is not trusted for the allocation: the buffer grows with the
                // bytes actually inflated, up to that size.
                ByteBuf inflated = Unpooled.buffer(Math.min(i, 2097152), i);
                // Inflation runs in 8192-byte steps, each capped by the space left: with a
                // declared size of 10000 the first step writes up to 8192 bytes and the second at
                // most 1808, and the loop stops once the size is reached or inflate returns 0.
                byte[] chunk = new byte[8192];
                for (int n; inflated.maxWritableBytes() > 0 && (n = this.field_179305_a.inflate(chunk, 0, Math.min(chunk.length, inflated.maxWritableBytes()))) > 0; )
                    inflated.writeBytes(chunk, 0, n);
                out.add(inflated);
                // Resetting is needed because an Inflater that has reached the end of a stream
                // inflates nothing more, so the next frame would otherwise decode to nothing.
                this.field_179305_a.reset();
            }

        }
    }

}
