/*
 * Writes a modpack config whose downloaded server list was checked 14 minutes ago, plus a
 * servers.dat of the player's own entries, then starts the game once for all tests. The tests
 * cover how the multiplayer list puts config servers ahead of the player's, that Pixelmon's own
 * list stays empty and unfetched, and that loading sprites flank the screen title. They also cover
 * how Config.refresh fetches /lists/<name>.json at most every 15 minutes, filters entries and
 * keeps the old list on an empty or non-JSON answer. The config servers are static shared state,
 * so the test that swaps them restores them.
 */
package jobs.servers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import app.shared.ComplexConfig;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pixelmonmod.pixelmon.client.DefaultServerList;
import com.pixelmonmod.pixelmon.client.gui.override.load.LoadingPokemonModifier;
import com.pixelmonmod.pixelmon.client.gui.override.multiplayer.CustomServerList;
import com.sytalin.pixelmon.core.ComplexClient;
import com.sytalin.pixelmon.core.modpack.network.data.server.Config;
import com.sytalin.pixelmon.core.modpack.network.data.server.MyServerData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.MultiplayerScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.renderer.WorldVertexBufferUploader;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.game.Game;

class ServerListTest {
	/**
	 * One minute in milliseconds (60000), used to set lastCheck relative to now.
	 */
	private static final long MIN = TimeUnit.MINUTES.toMillis(1);
	/**
	 * A previously downloaded one-server list for the refresh test to replace.
	 */
	private static final String OLD = "{\"servers\":[{\"name\":\"Old\",\"ip\":\"old.example\",\"order\":1}]}";

	@BeforeAll
	static void start() throws Exception {
		// Order 1 is listed before order 2, and the order -1 entry is left out. 14 minutes back is
		// inside the 15-minute window, so starting does not fetch again.
		write("config/modpack.cfg", "{\"launcherName\":\"Pixel\",\"lastCheck\":" + (System.currentTimeMillis() - 14 * MIN)
				+ ",\"downloadedConfig\":{\"servers\":[{\"name\":\"Two\",\"ip\":\"two.example\",\"order\":2},"
				+ "{\"name\":\"One\",\"ip\":\"One.Example\",\"order\":1},{\"name\":\"Gone\",\"ip\":\"gone.example\",\"order\":-1}]}}");
		// Mine's address matches One's ignoring case, so Mine gives way to the config entry.
		write("servers.dat", "[{\"name\":\"Mine\",\"ip\":\"ONE.example\"},{\"name\":\"A\",\"ip\":\"a.example\"},{\"name\":\"B\",\"ip\":\"b.example\"}]");
		Game.start();
	}

	@Test
	void multiplayerScreenListsConfigServersFirstOnceAndPixelmonsListStaysOff() throws Exception {
		Minecraft mc = Minecraft.func_71410_x();
		MultiplayerScreen screen = (MultiplayerScreen) mc.field_71462_r;
		List<String> expected = Arrays.asList("One", "Two", "A", "B");
		assertEquals(expected, names(screen.func_146795_p()));
		assertEquals(ServerList.class, screen.func_146795_p().getClass());
		// Config entries are saved with complexclientInserted:1 and the config's own spelling of
		// the address, while the player's entries carry no marker.
		assertEquals(new JsonParser().parse("[{name:'One',ip:'One.Example',complexclientInserted:1},{name:'Two',ip:'two.example',complexclientInserted:1},{name:'A',ip:'a.example'},{name:'B',ip:'b.example'}]"),
				new JsonParser().parse(new String(Files.readAllBytes(Paths.get("servers.dat")), StandardCharsets.UTF_8)));
		// Even with an entry in DefaultServerList.SERVERS, loading and saving CustomServerList
		// gives zero servers, writes no pixelmonservers.dat and fetches nothing.
		DefaultServerList.SERVERS.add(new ServerData("Pixelmon", "pixelmon.example", false));
		CustomServerList pixelmons = new CustomServerList(mc);
		pixelmons.func_78853_a();
		pixelmons.func_78855_b();
		assertEquals(0, pixelmons.func_78856_c());
		assertFalse(Files.exists(Paths.get("pixelmonservers.dat")));
		assertEquals(0, DefaultServerList.FETCHES.get());
		// The request path is the launcher name "Pixel" in lower case.
		assertFalse(Game.web().requests.contains("/lists/pixel.json"), "checked 14 minutes ago");

		// A second screen shows the same four entries, so servers already inserted are not added
		// again.
		screen = new MultiplayerScreen(null);
		mc.func_147108_a(screen);
		assertEquals(expected, names(screen.func_146795_p()));

		ResourceLocation one = new ResourceLocation("pixelmon", "one"), two = new ResourceLocation("pixelmon", "two");
		WorldVertexBufferUploader.DRAWS.clear();
		// With no sprites registered, the tick draws nothing.
		Game.tick();
		assertTrue(WorldVertexBufferUploader.DRAWS.isEmpty());
		LoadingPokemonModifier.SPRITES.addAll(Arrays.asList(one, two));
		WorldVertexBufferUploader.DRAWS.clear();
		Game.tick();
		// half is half the font's func_238414_a_ of func_231171_q_(), and mid is half of
		// field_230708_k_. With mid 200 and half 50, the sprites start at x 116 and 252.
		float half = mc.field_71466_p.func_238414_a_(screen.func_231171_q_()) / 2f, mid = screen.field_230708_k_ / 2f;
		assertEquals(Arrays.asList(one + "@" + (mid - half - 34), two + "@" + (mid + half + 2)), WorldVertexBufferUploader.DRAWS.stream()
				.map(d -> d.texture + "@" + (float) d.vertices.get(0).x).collect(Collectors.toList()));

		// A later list replaces the servers the saved list got from this one; the player's own stay.
		ArrayList<MyServerData> servers = ComplexConfig.getConfig().downloadedConfig.servers;
		// D and E replace One and Two. E's address matches B's ignoring case, so B gives way too
		// and only A of the player's own entries remains.
		ComplexConfig.getConfig().downloadedConfig.servers = new ArrayList<>(Arrays.asList(new MyServerData(1, "D", "d.example"), new MyServerData(2, "E", "B.example")));
		try {
			screen = new MultiplayerScreen(null);
			mc.func_147108_a(screen);
			assertEquals(Arrays.asList("D", "E", "A"), names(screen.func_146795_p()));
		} finally {
			// Restores the shared list so other tests still see One and Two.
			ComplexConfig.getConfig().downloadedConfig.servers = servers;
		}
	}

	@Test
	void updateDropsEarlierInsertedAndAddresslessEntries() throws Exception {
		// An entry made by toServerData counts as inserted earlier and is dropped, as is one with
		// a null address. The current config entries go ahead of the remaining Mine.
		ServerData earlier = new MyServerData(1, "Old", "old.example").toServerData();
		List<ServerData> list = new ArrayList<>(Arrays.asList(earlier, new ServerData("NoIp", null, false), new ServerData("Mine", "mine.example", false)));
		ComplexClient.updateServers(list);
		assertEquals(Arrays.asList("One", "Two", "Mine"), names(list));
	}

	@Test
	void refreshSwapsInTheServedListAtMostEvery15Minutes() throws Exception {
		// Only New survives: the empty name, the entry without an ip and order -1 each drop one
		// entry.
		write("web/lists/alpha.json", "{\"servers\":[{\"name\":\"New\",\"ip\":\"new.example\",\"order\":1},{\"name\":\"\",\"ip\":\"e.example\",\"order\":2},"
				+ "{\"name\":\"NoIp\",\"order\":3},{\"name\":\"Neg\",\"ip\":\"neg.example\",\"order\":-1}]}");
		Config config = new Config();
		// 16 minutes back is past the 15-minute window, so refresh fetches.
		config.loadFromJson(new JsonParser().parse("{\"launcherName\":\"Alpha\",\"lastCheck\":" + (System.currentTimeMillis() - 16 * MIN)
				+ ",\"downloadedConfig\":" + OLD + "}").getAsJsonObject());
		long before = System.currentTimeMillis();
		config.refresh();
		assertTrue(config.lastCheck >= before);
		// The saved file is polled because it need not be written by the time refresh returns.
		JsonObject saved = awaitSaved("Alpha", config.lastCheck);
		assertEquals(Arrays.asList("new.example"), ips(saved));
		assertEquals("New", config.downloadedConfig.servers.get(0).name);
		assertEquals(1, config.downloadedConfig.servers.size());

		long last = config.lastCheck;
		// Right after a fetch the window has restarted, so this call neither moves lastCheck nor
		// sends a second request.
		config.refresh();
		assertEquals(last, config.lastCheck);
		assertEquals(1, Game.web().requests.stream().filter("/lists/alpha.json"::equals).count());
	}

	@Test
	void emptyOrNonJsonAnswerKeepsTheOldList() throws Exception {
		write("web/lists/empty.json", "");
		write("web/lists/html.json", "<html>down</html>");
		for (String name : new String[] {"Empty", "Html"}) {
			ArrayList<MyServerData> old = new ArrayList<>(Arrays.asList(new MyServerData(1, "Old", "old.example")));
			// The name is padded with spaces. The request path uses it trimmed and lower-cased, so
			// " Empty " gives /lists/empty.json, while the saved launcherName is only lower-cased
			// and keeps the spaces.
			Config config = new Config(old, " " + name + " ");
			config.refresh();
			JsonObject saved = awaitSaved(" " + name.toLowerCase() + " ", config.lastCheck);
			assertEquals(Arrays.asList("old.example"), ips(saved), name);
			// The old entries survive, compared by equals.
			assertEquals(old, config.downloadedConfig.servers, name);
			assertTrue(Game.web().requests.contains("/lists/" + name.toLowerCase() + ".json"), name);
		}
	}

	private static JsonObject awaitSaved(String launcherName, long lastCheck) throws Exception {
		// Up to 200 tries 50 ms apart, about 10 seconds. The sleep sits in the loop's update part,
		// so it runs only after a try that found no match.
		for (int i = 0; i < 200; i++, Thread.sleep(50)) {
			try {
				JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("config/modpack.cfg")), StandardCharsets.UTF_8)).getAsJsonObject();
				// Matching both the name and lastCheck tells this write apart from files left by
				// earlier tests, and read or parse errors on a half-written file just lead to
				// another try.
				if (json.get("launcherName").getAsString().equals(launcherName) && json.get("lastCheck").getAsLong() == lastCheck) return json;
			} catch (Exception notYet) {
			}
		}
		throw new AssertionError("config/modpack.cfg not written for " + launcherName);
	}

	private static List<String> ips(JsonObject saved) {
		JsonArray servers = saved.getAsJsonObject("downloadedConfig").getAsJsonArray("servers");
		return StreamSupport.stream(servers.spliterator(), false).map(e -> e.getAsJsonObject().get("ip").getAsString()).collect(Collectors.toList());
	}

	private static List<String> names(ServerList list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.func_78856_c(); i++) names.add(list.func_78850_a(i).field_78847_a);
		return names;
	}

	private static List<String> names(List<ServerData> list) {
		return list.stream().map(s -> s.field_78847_a).collect(Collectors.toList());
	}

	private static void write(String path, String text) throws Exception {
		Path file = Paths.get(path);
		// toAbsolutePath gives a parent even for a bare name like servers.dat, whose relative path
		// has none.
		Files.createDirectories(file.toAbsolutePath().getParent());
		Files.write(file, text.getBytes(StandardCharsets.UTF_8));
	}
}
