/*
 * Writes two jars into mods, starts the game and checks that a connected server gets exactly one
 * report per mod scan on channel complex:modpack. The report is gzip-flagged JSON listing mods and
 * files, and a mod shares its jar's hash. A scan that ends while no server is connected is held
 * and sent to the next one. Two more tests pin ModInfo's string encoding, compressed only when
 * that saves bytes, and its four-part version output.
 */
package jobs.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import app.shared.TaskThread;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytalin.pixelmon.core.ModInfo;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.MultiplayerScreen;
import net.minecraft.network.PacketBuffer;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.junit.jupiter.api.Test;
import standin.game.Game;
import standin.game.GameServer;

class ModReportTest {
	@Test
	void theServerGetsEachScanOnceWithTheModList() throws Exception {
		// Both jars exist before Game.start, and only reportmod.jar carries a mods.toml.
		Path mods = Files.createDirectories(Paths.get("mods"));
		jar(mods.resolve("reportmod.jar"), "META-INF/mods.toml", "[[mods]]\nmodId=\"reportmod\"\nversion=\"2.5.1\"\ndescription=\"Reports\"\n");
		jar(mods.resolve("plain.jar"), "a.txt", "plain");
		Minecraft mc = Game.start();
		// The scan runs behind the task thread, and idle waits for it before the first connect.
		idle();
		Game.tick();
		GameServer first = connect(mc);
		assertEquals(1, first.received.size());
		GameServer.Received got = first.received.get(0);
		assertEquals("complex:modpack", got.channel.toString());
		assertEquals(1, got.bytes[1], "gzip flag");
		JsonObject report = JsonParser.parseString((String) got.message).getAsJsonObject();
		List<String> names = new ArrayList<>();
		for (JsonElement mod : report.getAsJsonArray("mods")) names.add(mod.getAsJsonObject().get("n").getAsString());
		// Built-in entries come first, then mods found in jars. The mod entry at index 3 carries
		// its jar file's hash, and its version 2.5.1 is written as 2.5.1.0.
		assertEquals("[minecraft, forge, complexclient, reportmod]", names.toString());
		JsonObject plain = report.getAsJsonArray("files").get(0).getAsJsonObject();
		JsonObject modFile = report.getAsJsonArray("files").get(1).getAsJsonObject();
		int hash = modFile.get("h").getAsInt();
		assertNotEquals(0, hash);
		assertNotEquals(hash, plain.get("h").getAsInt());
		assertEquals(json("{n:'reportmod',h:" + hash + ",f:'reportmod.jar',t:'MOD',s:false,d:'Reports',v:'2.5.1.0'}"), report.getAsJsonArray("mods").get(3));
		assertEquals(json("{n:'reportmod.jar',h:" + hash + ",f:'reportmod.jar',t:'JAR',s:false}"), modFile);
		// The jar without a mods.toml is marked s:true, and the mod jar s:false.
		assertEquals(json("{n:'plain.jar',h:" + plain.get("h") + ",f:'plain.jar',t:'JAR',s:true}"), plain);
		Game.tick();
		// A further tick sends nothing more to the same server.
		assertEquals(1, first.received.size());

		// A new scan waits behind the task thread, is kept while disconnected and goes to the next server.
		mc.func_213254_o();
		// The submitted task blocks the task thread until hold completes, so the scan cannot
		// finish while "during" is connected.
		CompletableFuture<Void> hold = new CompletableFuture<>();
		TaskThread.getInstance().submit(hold::join);
		mc.func_147108_a(new MultiplayerScreen(mc.field_71462_r));
		GameServer during = connect(mc);
		mc.func_213254_o();
		// hold is released only after "during" has disconnected, so the scan ends with no server
		// and must be kept for "next".
		hold.complete(null);
		idle();
		Game.tick();
		GameServer next = connect(mc);
		assertEquals(0, during.received.size());
		assertEquals(1, next.received.size());
		assertEquals(1, first.received.size());
	}

	@Test
	void stringsAreGzippedOnlyWhenSmallerAndReadBack() {
		StringBuilder longText = new StringBuilder();
		// Each repeat is 23 characters and 24 UTF-8 bytes, so 50 give 1200 bytes of repetitive
		// text that gzip shrinks. The lone é is 2 bytes and stays plain.
		for (int i = 0; i < 50; i++) longText.append("{\"n\":\"mod\",\"t\":\"MOD\"} é");
		for (String text : new String[] {"é", longText.toString()}) {
			PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
			ModInfo.writeString(buffer, text);
			int size = buffer.readableBytes();
			// Byte 0 is the compression flag.
			boolean compressed = buffer.getBoolean(0);
			assertEquals(text.length() > 1, compressed);
			assertEquals(compressed, size < text.getBytes(StandardCharsets.UTF_8).length);
			assertEquals(text, ModInfo.readString(buffer));
			assertEquals(0, buffer.readableBytes());
		}
		// A true flag followed by bytes that are not gzip data reads back as the empty string
		// instead of throwing.
		PacketBuffer broken = new PacketBuffer(Unpooled.buffer());
		broken.writeBoolean(true);
		broken.func_179250_a(new byte[] {1, 2, 3});
		assertEquals("", ModInfo.readString(broken));
	}

	@Test
	void versionsAreWrittenWithFourParts() {
		assertEquals("1.2.3.4", new ModInfo("m", 0, null).setVersion(new DefaultArtifactVersion("1.2.3-4")).toJson().get("v").getAsString());
		assertTrue(!new ModInfo("m", 0, null).setVersion(null).toJson().has("v"));
	}

	private static GameServer connect(Minecraft mc) {
		// Returns the GameServer behind the new connection after two ticks, so its received list
		// can be checked.
		mc.joinServer(null, "localhost:25565");
		Game.tick();
		Game.tick();
		return mc.func_147114_u().func_147298_b().server();
	}

	private static void idle() throws Exception {
		// Submits an empty task and blocks on its future.
		TaskThread.getInstance().submit(() -> {}).get();
	}

	private static JsonElement json(String text) {
		return JsonParser.parseString(text);
	}

	private static void jar(Path file, String entry, String text) throws Exception {
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(file))) {
			jar.putNextEntry(new ZipEntry(entry));
			jar.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}
}
