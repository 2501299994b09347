/*
 * Exercises the client's menus in one started game shared by all tests. It covers which mixin
 * configs load under each launch setting, the modpack report sent on joining a server, the buttons
 * and links of the title, escape, options and disconnected screens, the fading title render, and
 * the window's title and icons. Each test opens the screen it checks through the static mc and
 * restores any switch it changes. Helpers find widgets by their text, press them, read private
 * fields, and collect one tick's draws and their vertex bounds.
 */
package jobs.menus;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFWNativeX11;
import org.spongepowered.asm.mixin.Mixins;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.ExtrasEditorScreen;
import com.pixelmonmod.pixelmon.client.gui.override.escape.cosmetic.EscapeMenuCosmeticModifier;
import com.pixelmonmod.pixelmon.client.richpresence.PixelmonRichPresence;

import app.shared.RenderConstants;
import app.shared.TextureRenderer;
import net.arikia.dev.drpc.DiscordRPC;
import net.minecraft.client.MainWindow;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.screen.*;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.WorldVertexBufferUploader;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;
import standin.game.Game;
import standin.game.GameServer;
import standin.launcher.Launch;

class MenusTest {
	/**
	 * Shared by every test and set once in start.
	 */
	static Minecraft mc;
	/**
	 * The screen open right after start, captured before any test replaces it.
	 */
	static Screen first;

	@BeforeAll
	static void start() throws Exception {
		// The one-byte extra.jar is written before the game starts, and the modpack report checked
		// later lists it.
		Files.createDirectories(Paths.get("mods"));
		Files.write(Paths.get("mods/extra.jar"), new byte[] { 1 });
		mc = Game.start();
		first = mc.field_71462_r;
	}

	/** The configs of these mixins, each named once Mixin has applied it to its (here loaded) target. */
	static String configs() {
		Class<?>[] targets = { // loaded, so transformed
			MainWindow.class, ItemRenderer.class, ResourceLocation.class, ClientPlayNetHandler.class, FontRenderer.class };
		// TreeSet sorts and removes duplicates, so the string is the same whichever mixin names a
		// config first and however often.
		TreeSet<String> names = new TreeSet<>();
		for (String m : new String[] { "base.client.MixinMainWindow", "cit.MixinItemRenderer", "cit.MixinResourceLocation", "embediumchunks.fixes.MixinClientPlayNetHandler_UnloadGate", "optimizations.batch.MixinFontRenderer_BatchNameplates" })
			Mixins.getMixinsForClass("renlanex.mixins." + m).forEach(i -> names.add(i.getConfig().getName()));
		return names.toString();
	}

	@Test
	void loadAppliesClientAndCitConfigsAndEachLifecycleStepDoesItsPart() {
		// A default launch applies only the client and base CIT configs, and debug stays off.
		assertEquals("[complex.cit.base.mixins.json, complex.client.mixins.json]", configs());
		assertFalse(RenderConstants.debug);
		mc.joinServer(null, "server:25565");
		GameServer server = mc.func_147114_u().func_147298_b().server();
		Game.tick();
		mc.func_213254_o();
		assertEquals(1, server.received.size());
		assertEquals("complex:modpack", server.received.get(0).channel.toString());
		String report = (String) server.received.get(0).message;
		// The report is JSON text that names this client and lists extra.jar as a JAR with s set
		// to true.
		assertTrue(report.contains("\"n\":\"complexclient\"") && report.contains("\"f\":\"extra.jar\",\"t\":\"JAR\",\"s\":true"), report);
	}

	/** Prints what a forked start loaded. */
	public static final class Probe implements Runnable {
		@Override
		public void run() {
			System.out.println("configs=" + configs() + " debug=" + RenderConstants.debug);
		}
	}

	@Test
	void embediumAddsItsConfigAndOptifineTakesCitAndBrokenPathsAway() throws Exception {
		// Written before the fork so the child launch sees it, and deleted in finally so later
		// launches do not.
		Path config = Files.write(Paths.get("config/citresewn.json"), "{\"broken_paths\": true}".getBytes());
		HashMap<String, String> props = new HashMap<>();
		props.put("standin.embedium", "true");
		props.put("standin.optifine", "true");
		try {
			// Runs Probe in a separate launch with both properties set, so the mixin configs are
			// chosen afresh rather than taken from this JVM.
			Launch.Result r = Launch.fork(props, Probe.class.getName());
			assertEquals(0, r.exitCode, r.output);
			assertTrue(r.output.contains("configs=[complex.client.mixins.json, complex.embedium.mixins.json] debug=true"), r.output);
			assertFalse(r.output.contains("custom item textures"), r.output); // CitLoader never registered
		} finally {
			Files.delete(config);
		}
	}

	static Widget w(Screen s, String text) {
		// Returns the first widget whose message text equals text, or null when none does; widgets
		// sharing a text hide all but the first.
		return s.widgets().stream().filter(x -> x.func_230458_i_().getString().equals(text)).findFirst().orElse(null);
	}

	static void assertAt(Screen s, String text, int x, int y) {
		Widget widget = w(s, text);
		assertNotNull(widget, text);
		// All three values go into one string, so a failure shows x, y and width together; every
		// checked button is 98 wide.
		assertEquals(x + "," + y + "," + 98, widget.field_230690_l_ + "," + widget.field_230691_m_ + "," + widget.field_230688_j_, text);
	}

	static Screen press(Screen s, String text) {
		((Button) w(s, text)).func_230930_b_();
		// Returns the current screen rather than s, since pressing may have opened another one.
		return mc.field_71462_r;
	}

	static Object field(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		// A null value means read only, so this helper cannot set a field to null.
		if (value != null) f.set(o, value);
		return f.get(o);
	}

	@Test
	void firstTitleScreenOpensServerListOnceAndLaterOnesAreRebuilt() throws Exception {
		// The first title screen after start was replaced by the server list, with a title screen
		// as its parent.
		assertTrue(first instanceof MultiplayerScreen && first.parent() instanceof MainMenuScreen);
		assertTrue(mc.field_71474_y.field_230152_Z_);

		PixelmonRichPresence presence = ClientProxy.getRichPresence();
		// Old values that opening a title screen must replace: the start time becomes now and
		// acknowledgedServer becomes false.
		field(presence, "time", 1L);
		presence.setAcknowledgedServer(true);
		// Taken in seconds to match startTimestamp, so a reset landing in the same second still
		// passes.
		long before = System.currentTimeMillis() / 1000;
		MainMenuScreen title = new MainMenuScreen();
		mc.func_147108_a(title);
		assertSame(title, mc.field_71462_r);

		// Two columns 102 apart, a 98-wide button plus a 4-pixel gap, with rows 24 apart from y
		// 178; quit sits lower at 262.
		assertAt(title, "menu.singleplayer", 327, 178);
		assertAt(title, "menu.multiplayer", 429, 178);
		assertAt(title, "menu.pixelmon", 327, 202);
		assertAt(title, "menu.discord", 429, 202);
		assertAt(title, "fml.menu.mods", 327, 226);
		assertAt(title, "Visit Website", 429, 226);
		assertAt(title, "menu.quit", 429, 262);
		assertNull(w(title, "menu.online"));
		assertTrue(w(title, "menu.multiplayer").field_230693_o_);

		assertEquals("Main Menu (" + Pixelmon.getVersion() + ")", DiscordRPC.lastPresence().state);
		assertTrue(DiscordRPC.lastPresence().startTimestamp >= before);
		assertEquals(false, field(presence, "acknowledgedServer", null));
	}

	@Test
	void multiplayerButtonIsInactiveWithTooltipWhileMultiplayerIsOff() {
		// Turned back on in finally, since mc is shared with the other tests.
		mc.multiplayerEnabled = false;
		try {
			mc.func_147108_a(new MainMenuScreen());
			Button multiplayer = (Button) w(mc.field_71462_r, "menu.multiplayer");
			assertFalse(multiplayer.field_230693_o_);
			mc.field_71466_p.drawn.clear();
			// Rendering the tooltip at mouse 10,20 puts its text at 22,8, which is 12 to the right
			// and 12 above.
			multiplayer.func_230443_a_(new MatrixStack(), 10, 20);
			FontRenderer.Text tip = mc.field_71466_p.drawn.get(0);
			assertEquals("title.multiplayer.disabled@22,8", tip.text + "@" + (int) tip.x + "," + (int) tip.y);
		} finally {
			mc.multiplayerEnabled = true;
		}
	}

	static double[] bounds(WorldVertexBufferUploader.Draw d) {
		// The bounds start past any real coordinate so the first vertex sets each one; a draw
		// without vertices returns these values unchanged.
		double[] b = { 1e9, 1e9, -1e9, -1e9 };
		for (BufferBuilder.Vertex v : d.vertices) {
			b[0] = Math.min(b[0], v.x); b[1] = Math.min(b[1], v.y); b[2] = Math.max(b[2], v.x); b[3] = Math.max(b[3], v.y);
		}
		return b;
	}

	static List<WorldVertexBufferUploader.Draw> frame() {
		// Both recorders are cleared first so the result holds one tick's draws only; the copy
		// survives later clears.
		WorldVertexBufferUploader.DRAWS.clear();
		mc.field_71466_p.drawn.clear();
		Game.tick();
		return new ArrayList<>(WorldVertexBufferUploader.DRAWS);
	}

	@Test
	void titleRenderDrawsBackgroundThenTitleAndFadesWidgetsInAfterOneSecond() throws Exception {
		MainMenuScreen title = new MainMenuScreen(true);
		mc.func_147108_a(title);
		List<WorldVertexBufferUploader.Draw> draws = frame();
		assertEquals(2, draws.size());
		assertEquals("complexclient:textures/background.png", draws.get(0).texture.toString());
		// At 854 by 480 the background covers the whole window, and the 300 by 140 title is
		// centred: (854 - 300) / 2 = 277, so it spans 277 to 577 and y 16 to 156.
		assertArrayEquals(new double[] { 0, 0, 854, 480 }, bounds(draws.get(0)));
		assertEquals("complexclient:textures/title.png", draws.get(1).texture.toString());
		assertArrayEquals(new double[] { 277, 16, 577, 156 }, bounds(draws.get(1)));
		// Every widget is still invisible before a second has passed.
		for (Widget widget : title.widgets()) assertEquals(0f, widget.alpha());

		// Waiting 1.2 s passes the one-second delay, so the fade has begun.
		Thread.sleep(1200);
		frame();
		float alpha = title.widgets().get(0).alpha();
		assertTrue(alpha > 0 && alpha <= 1, "" + alpha);
		for (Widget widget : title.widgets()) assertEquals(alpha, widget.alpha());
		FontRenderer.Text forge = mc.field_71466_p.drawn.stream().filter(t -> t.text.startsWith("Forge")).findFirst().get();
		// The Forge text fades with the widgets: its alpha byte is alpha times 255, rounded up.
		assertEquals((int) Math.ceil(alpha * 255), forge.color >>> 24);

		// At 600 by 400 the title shrinks to 225 by 105, three quarters of 300 by 140, and is
		// centred at (600 - 225) / 2 = 187.5; the background bounds stay at 854 by 480.
		title.func_231158_b_(mc, 600, 400);
		draws = frame();
		assertArrayEquals(new double[] { 0, 0, 854, 480 }, bounds(draws.get(0)));
		assertArrayEquals(new double[] { 187.5, 16, 412.5, 121 }, bounds(draws.get(1)));

		WorldVertexBufferUploader.DRAWS.clear();
		// drawQuad takes x, y, width and height, so 32 by 8 at 10,30 covers 10 to 42 and 30 to 38.
		new TextureRenderer("title.png").drawQuad(10, 30, 32, 8);
		assertArrayEquals(new double[] { 10, 30, 42, 38 }, bounds(WorldVertexBufferUploader.DRAWS.get(0)));
	}

	@Test
	void escapeMenuIsRebuiltAndItsLinksOpenOnlyOnYes() {
		IngameMenuScreen menu = new IngameMenuScreen(true);
		mc.func_147108_a(menu);
		// The feedback and bug report buttons are hidden, and the disconnect button moves to y
		// 249.
		assertFalse(w(menu, "menu.sendFeedback").field_230694_p_);
		assertFalse(w(menu, "menu.reportBugs").field_230694_p_);
		assertEquals(249, w(menu, "menu.disconnect").field_230691_m_);
		assertAt(menu, "Visit Website", 325, 176);
		assertAt(menu, "Donation Store", 431, 176);
		assertAt(menu, "menu.pixelmon", 325, 224);
		assertAt(menu, "menu.discord", 431, 224);

		Util.OS.OPENED.clear();
		// A link button opens a confirm screen first. Only gui.yes opens the link, and both
		// answers return to the menu, so OPENED ends up holding a single link.
		Screen confirm = press(menu, "Visit Website");
		assertEquals("§l§ahttps://website.example", ((ConfirmOpenLinkScreen) confirm).link());
		assertSame(menu, press(confirm, "gui.yes"));
		assertSame(menu, press(press(menu, "Donation Store"), "gui.no"));
		assertEquals(Arrays.asList("https://website.example"), Util.OS.OPENED);
	}

	@Test
	void escapeMenuMatchesLeaveKeysExactlyAndFeedbackKeysInAnyCase() {
		mc.func_147108_a(new IngameMenuScreen(true));
		List<Widget> list = new ArrayList<>();
		for (String key : new String[] { "MENU.SENDFEEDBACK", "Menu.ReportBugs", "MENU.DISCONNECT" })
			list.add(new Button(0, 100, 98, 20, new TranslationTextComponent(key), b -> { }));
		// Runs the modifier on a list holding only these buttons, with the event's add and remove
		// acting on that same list.
		new EscapeMenuCosmeticModifier().onPreRender(new GuiScreenEvent.InitGuiEvent.Post(mc.field_71462_r, list, list::add, list::remove));
		// Both feedback keys are hidden despite their case. The upper-case disconnect key is not
		// recognised, so it keeps its visibility and its y of 100.
		assertEquals("false false true 100", list.get(0).field_230694_p_ + " " + list.get(1).field_230694_p_ + " " + list.get(2).field_230694_p_ + " " + list.get(2).field_230691_m_);
	}

	@Test
	void windowHasTheModsTitleAndIcons() throws Exception {
		assertTrue(mc.func_228018_at_().exists(), "no window: run under a display (Xvfb, DISPLAY)");
		// Turns the GLFW handle into its X11 window id so that xwininfo and xprop can inspect the
		// window.
		String id = Long.toString(GLFWNativeX11.glfwGetX11Window(mc.func_228018_at_().func_198092_i()));
		assertTrue(run("xwininfo", "-id", id).contains("\"Complex Pixelmon 1.16.5\""));
		String icons = run("xprop", "-id", id, "_NET_WM_ICON");
		assertTrue(icons.contains("Icon (16 x 16)") && icons.contains("Icon (32 x 32)"), icons);
	}

	static String run(String... command) throws Exception {
		// stderr is merged into stdout, so one stream carries all output and the child cannot
		// block on an unread error pipe.
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// read returns -1 at end of stream, which ends the loop. Output is read in full before
		// waitFor, so a full pipe cannot stall the child.
		for (int n; (n = p.getInputStream().read(buf)) > 0;) out.write(buf, 0, n);
		p.waitFor();
		return out.toString("UTF-8");
	}

	@Test
	void screenHooksRunForTheirExactScreenClassOnly() {
		OptionsScreen options = new OptionsScreen(null, mc.field_71474_y);
		mc.func_147108_a(options);
		// The exact OptionsScreen gains a pixelmon button at 378,224 that opens
		// ExtrasEditorScreen, but it gets no support button.
		assertAt(options, "menu.pixelmon", 378, 224);
		assertNull(w(options, "Get Support"));
		assertTrue(press(options, "menu.pixelmon") instanceof ExtrasEditorScreen);

		// An anonymous subclass of OptionsScreen gets no button, so screens are matched by exact
		// class.
		mc.func_147108_a(new OptionsScreen(null, mc.field_71474_y) { });
		assertNull(w(mc.field_71462_r, "menu.pixelmon"));

		DisconnectedScreen disconnected = new DisconnectedScreen(null, new StringTextComponent("Lost"), new StringTextComponent("reason"));
		mc.func_147108_a(disconnected);
		assertNull(w(disconnected, "menu.pixelmon"));
		Util.OS.OPENED.clear();
		// Get Support asks for confirmation first; yes opens the invite link and returns to the
		// disconnected screen, which still has the button afterwards.
		assertSame(disconnected, press(press(disconnected, "Get Support"), "gui.yes"));
		assertEquals(Arrays.asList("https://discord.gg/exampleinvite"), Util.OS.OPENED);
		assertNotNull(w(disconnected, "Get Support"));
	}
}
