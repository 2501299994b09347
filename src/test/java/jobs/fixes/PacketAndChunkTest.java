/*
 * Feeds hand-built frames through Netty's EmbeddedChannel into the game's packet and compression
 * decoders, and loads chunks through the client chunk provider. A frame with an unknown id or
 * trailing bytes must yield nothing. An oversized compressed packet must still inflate but is
 * reported in chat only on the next main-thread tick. A failed chunk load must print the view
 * distance last received.
 */
package jobs.fixes;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.Deflater;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientChunkProvider;
import net.minecraft.network.*;
import net.minecraft.network.play.server.SUpdateViewDistancePacket;
import net.minecraft.util.text.ITextComponent;

import org.junit.jupiter.api.Test;

import standin.game.Game;

class PacketAndChunkTest {
	/**
	 * Writes each int as one byte, keeping only its low eight bits.
	 */
	private static ByteBuf frame(int... bytes) {
		ByteBuf buf = Unpooled.buffer();
		for (int b : bytes) buf.writeByte(b);
		return buf;
	}

	@Test
	void packetDecoderDropsBadPacketsWholeAndPassesGoodOnesOn() throws Exception {
		Game.start();
		EmbeddedChannel channel = new EmbeddedChannel(new NettyPacketDecoder(PacketDirection.CLIENTBOUND));
		channel.attr(NetworkManager.field_150739_c).set(ProtocolType.PLAY);
		// writeInbound returns false when nothing reached the inbound queue, so a rejected frame
		// leaves no partial packet behind.
		assertFalse(channel.writeInbound(frame(9, 1, 2)), "unknown id");
		assertFalse(channel.writeInbound(frame(1, 12, 1, 4)), "bytes left over");
		assertTrue(channel.writeInbound(frame(1, 12)));
		assertEquals(12, channel.<SUpdateViewDistancePacket>readInbound().func_218758_b());
		// Null here shows that the good frame gave exactly one packet and the rejected frames left
		// nothing queued.
		assertNull(channel.readInbound());
	}

	private static byte[] inflate(EmbeddedChannel channel, byte[] data) {
		return inflate(channel, data, data.length);
	}

	/** Sends the data compressed under the declared uncompressed size and returns what the decoder passes on. */
	private static byte[] inflate(EmbeddedChannel channel, byte[] data, int declaredSize) {
		Deflater deflater = new Deflater();
		deflater.setInput(data);
		deflater.finish();
		// Leaves 64 spare bytes for deflate output that comes out larger than its input.
		byte[] compressed = new byte[data.length + 64];
		int length = deflater.deflate(compressed);
		ByteBuf frame = Unpooled.buffer();
		new PacketBuffer(frame).func_150787_b(declaredSize);
		channel.writeInbound(frame.writeBytes(compressed, 0, length));
		ByteBuf out = channel.readInbound();
		byte[] bytes = new byte[out.readableBytes()];
		out.readBytes(bytes);
		return bytes;
	}

	@Test
	void compressionDecoderReportsOversizedPacketsInChatAndStillInflatesThem() throws Exception {
		Minecraft mc = Game.start();
		List<ITextComponent> chat = mc.field_71456_v.func_146158_b().lines;
		int before = chat.size();
		EmbeddedChannel channel = new EmbeddedChannel(new NettyCompressionDecoder(256));
		byte[] normal = new byte[1000];
		Arrays.fill(normal, (byte) 7);
		assertArrayEquals(normal, inflate(channel, normal));
		assertEquals(before, chat.size());

		byte[] big = new byte[3000000];
		// A nonzero last byte makes the comparison fail if the decoder hands back a buffer of the
		// declared size without really inflating the tail.
		big[2999999] = 1;
		byte[][] inflated = new byte[1][];
		// Decoding on another thread shows the chat report is deferred: the chat size stays the
		// same until Game.tick runs.
		Thread network = new Thread(() -> inflated[0] = inflate(channel, big));
		network.start();
		network.join();
		assertArrayEquals(big, inflated[0]);
		assertEquals(before, chat.size(), "the chat is changed on the main thread only");
		Game.tick();
		assertEquals(Arrays.asList("[Complex] Prevented Crash",
				"[Complex] Badly compressed packet - size of 3000000 is larger than protocol maximum of 2097152"),
				chat.subList(before, chat.size()).stream().map(ITextComponent::getString).collect(Collectors.toList()));
		// The declared size is far above both the 2097152 maximum and the data, yet the result is
		// exactly the 1000 input bytes.
		assertArrayEquals(normal, inflate(channel, normal, Integer.MAX_VALUE), "only what the data inflates to is allocated");

		// A leading size of 0 makes the decoder pass the remaining bytes on as they are.
		channel.writeInbound(frame(0, 5, 6));
		assertEquals(frame(5, 6), channel.readInbound());
	}

	@Test
	void aChunkThatFailsToLoadIsLoggedWithTheViewDistanceSetLast() throws Exception {
		Minecraft mc = Game.start();
		mc.joinServer(null, "localhost:25565");
		new SUpdateViewDistancePacket(12).func_148833_a(mc.func_147114_u());
		ClientChunkProvider chunks = mc.field_71441_e.func_72863_F();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush puts each println into the byte buffer at once; the finally block restores the
		// real stream so later output goes to the console again.
		System.setOut(new PrintStream(printed, true));
		try {
			assertNotNull(chunks.func_228313_a_(1, 1, null, null, null, 0, true));
			// Nothing may be printed for a chunk that loads, so the single line checked below
			// belongs to the failed load.
			assertEquals("", printed.toString());
			assertNull(chunks.func_228313_a_(100, 0, null, null, null, 0, true));
		} finally {
			System.setOut(out);
		}
		assertEquals("Unable to process a chunk with viewdistance of 12", printed.toString().trim());
	}
}
