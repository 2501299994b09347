/*
 * Prepares a game directory with an installed 1.4 pack, a 1.5.0 pack and version file served from
 * web, an options file and a shell script posing as the bundled Java, then starts the game once.
 * The first connect to a complex host must reload into the downloaded pack. Forked starts in the
 * same directory check three more things: an equal remote version or an unreachable host downloads
 * nothing, an old Java version relaunches on the bundled Java and stops, and a relaunch from a jar
 * path with spaces on Windows passes that path as one quoted token and masks the access token in
 * what it records and prints.
 */
package jobs.updates;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.shared.MessageHolder;
import app.shared.RelaunchHelper;
import com.google.common.io.ByteStreams;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.ConnectingScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.resources.IResourceManagerReloadListener;
import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.game.Game;
import standin.launcher.Launch;

/** Resource pack updates and the Java relaunch: one game start (Java 17, pack 1.4 installed, remote 1.5.0) and forked starts sharing its game directory. */
class UpdateJobsTest {
	/**
	 * complexpixelmon.zip and complexpixelmon1.zip are taken, so the download is expected under
	 * the next free name, complexpixelmon2.zip. CALLED is where the script at JAVA records its
	 * arguments.
	 */
	static final Path PACKS = Paths.get("resourcepacks"), NEW = PACKS.resolve("complexpixelmon2.zip"), OPTIONS = Paths.get("options.txt"),
			JAVA = Paths.get("complex-java/bin/java.exe"), CALLED = JAVA.resolveSibling("called.txt");
	static Minecraft mc;
	static boolean relaunchedOnStart;

	@BeforeAll
	static void startWithOldPackAndNewerRemote() throws Exception {
		zip(PACKS.resolve("complexpixelmon.zip"), "1.4");
		Files.write(PACKS.resolve("complexpixelmon1.zip"), new byte[] {1}); // a taken name that is no pack
		// The served version is 1.5.0, newer than the installed 1.4.
		zip(Paths.get("web/pack.zip"), "1.5.0");
		Files.write(Paths.get("web/resourcepack.json"), "{\"version\":\"1.5.0\"}".getBytes());
		Files.write(OPTIONS, "incompatibleResourcePacks:[\"file/gone.zip\"]\n".getBytes());
		Files.createDirectories(JAVA.getParent());
		// The script writes its arguments to a temporary file and renames it, so a poller never
		// reads a half-written called.txt.
		Files.write(JAVA, "#!/bin/sh\nprintf '%s\\n' \"$@\" > \"$0.tmp\"; mv \"$0.tmp\" \"$(dirname \"$0\")/called.txt\"\n".getBytes());
		assertTrue(JAVA.toFile().setExecutable(true));
		mc = Game.start();
		// Either sign counts as a relaunch: a relaunch.test record or a game that is no longer
		// running.
		relaunchedOnStart = Files.exists(Paths.get("relaunch.test")) || !mc.isRunning();
		long size = Files.size(Paths.get("web/pack.zip"));
		// Waits up to 10 seconds for the new pack to reach the served size.
		for (int i = 0; i < 200 && !(Files.exists(NEW) && Files.size(NEW) == size); i++) Thread.sleep(50);
		Thread.sleep(300); // the download task ends right after writing the zip
	}

	@Test
	void newerPackIsDownloadedAndSelectedOnTheFirstComplexConnect() throws Exception {
		assertFalse(relaunchedOnStart, "Java 17 with a bundled Java present must not relaunch");
		assertArrayEquals(Files.readAllBytes(Paths.get("web/pack.zip")), Files.readAllBytes(NEW));
		String options = new String(Files.readAllBytes(OPTIONS), StandardCharsets.UTF_8); // forks may have saved theirs
		List<String> reloads = new CopyOnWriteArrayList<>();
		// At each reload the listener records the current screen's message, which needs that
		// screen to be a MessageHolder.
		mc.func_195551_G().func_219534_a((IResourceManagerReloadListener) m -> reloads.add(((MessageHolder) mc.field_71462_r).getMessage().getString()));

		// A host without "complex" in its name triggers nothing: no reload, the pack stays
		// unselected and options.txt is unchanged.
		connect(mc, "play.example.net");
		assertEquals(Collections.emptyList(), reloads);
		assertFalse(mc.func_195548_H().func_232621_d_().contains("file/complexpixelmon2.zip"));
		assertEquals(Collections.singletonList("file/gone.zip"), mc.field_71474_y.field_183018_l);
		assertEquals(options, new String(Files.readAllBytes(OPTIONS), StandardCharsets.UTF_8));

		// The host matches despite its mixed case. This connect reloads once, selects the new pack
		// after vanilla, clears the incompatible list and saves both to options.txt.
		connect(mc, "Play.COMPLEX.example");
		assertEquals(Collections.singletonList("Reloading Resource Packs..."), reloads);
		try (InputStream version = mc.func_195551_G().func_199002_a(new ResourceLocation("version.txt")).func_199027_b()) {
			assertEquals("1.5.0", new String(ByteStreams.toByteArray(version), StandardCharsets.UTF_8));
		}
		assertEquals(Arrays.asList("vanilla", "file/complexpixelmon2.zip"), new ArrayList<>(mc.func_195548_H().func_232621_d_()));
		assertEquals("file/complexpixelmon2.zip", mc.field_71474_y.field_151453_l.get(0));
		assertEquals(Collections.emptyList(), mc.field_71474_y.field_183018_l);
		assertTrue(new String(Files.readAllBytes(OPTIONS), StandardCharsets.UTF_8)
				.matches("resourcePacks:\\[\"file/complexpixelmon2.zip\".*\nincompatibleResourcePacks:\\[]\n(?s).*"));
		// A third matching connect must not reload again.
		connect(mc, "play.complex.example");
		assertEquals(1, reloads.size(), "only the first matching connect is handled");
	}

	@Test
	void equalRemoteVersionOrUnreachableHostDownloadsNothing() throws Exception {
		Set<Path> packs = packs();
		// The forks share this game directory, where the 1.5.0 pack is already present, so only
		// resourcepack.json is requested.
		Launch.Result equal = Launch.fork(Collections.emptyMap(), Connect.class.getName());
		assertTrue(equal.output.matches("(?s).*\\[updates] reloaded \\[[^\n]*/resourcepack.json.*") && !equal.output.contains("/pack.zip"), equal.output);
		// An unreachable version URL is logged as a failed fetch, and the reload still happens
		// without a download.
		Launch.Result down = Launch.fork(Collections.singletonMap("complexclient.packVersionUrl", "http://127.0.0.1:1/resourcepack.json"), Connect.class.getName());
		assertTrue(down.output.contains("Failed to fetch remote resource pack version, skipping pack update"), down.output);
		assertTrue(down.output.contains("[updates] reloaded [") && !down.output.contains("/pack.zip"), down.output);
		// No file appears in or leaves resourcepacks across both runs.
		assertEquals(packs, packs());
	}

	/** Connects to a matching server; the download check ends in a reload before the join. */
	public static final class Connect implements Runnable {
		@Override
		public void run() {
			Minecraft mc = Minecraft.func_71410_x();
			CountDownLatch reloaded = new CountDownLatch(1);
			// The latch counts down at the first reload, and the requests are printed only if one
			// happened before connect returned.
			mc.func_195551_G().func_219534_a((IResourceManagerReloadListener) m -> reloaded.countDown());
			connect(mc, "play.complex.example");
			if (reloaded.getCount() == 0) System.out.println("[updates] reloaded " + Game.web().requests);
		}
	}

	@Test
	void oldJavaRelaunchesDetachedOnTheBundledJavaAndStops() throws Exception {
		// Java 1.8.0_292 makes the start relaunch on the script at JAVA and stop.
		Launch.Result result = Launch.fork(Collections.singletonMap("standin.javaVersion", "1.8.0_292"), null);
		assertEquals(0, result.exitCode, result.output);
		assertTrue(result.output.contains("[game] stopped during start"), result.output);
		// The relaunched child runs detached, so its record may appear after the fork has exited;
		// this waits up to 10 seconds.
		for (int i = 0; i < 200 && !Files.exists(CALLED); i++) Thread.sleep(50);
		List<String> called = Files.readAllLines(CALLED);
		assertEquals(1, called.size(), called.toString());
		// The child gets a single @ argument file ending in .args.
		assertTrue(called.get(0).matches("@.*\\.args"), called.get(0));
		// relaunch.test holds the full list: the javaVersion property, this JVM's classpath after
		// -cp, the launch class right after it, and game options from version.json and the working
		// directory.
		List<String> args = Files.readAllLines(Paths.get("relaunch.test"));
		assertTrue(args.contains("-Dstandin.javaVersion=1.8.0_292"), args.toString());
		assertEquals(System.getProperty("java.class.path"), after(args, "-cp"));
		assertEquals("standin.launcher.Launch", args.get(args.indexOf("-cp") + 2));
		assertEquals("1.16.5", after(args, "--fml.mcVersion")); // from version.json
		assertEquals("36.2.39", after(args, "--fml.forgeVersion"));
		assertEquals("unknown", after(args, "--fml.mcpVersion"));
		assertEquals(Paths.get("").toAbsolutePath().toString(), after(args, "--gameDir"));
		assertEquals("fmlclient", after(args, "--launchTarget"));
		assertEquals("forge-36.2.39", after(args, "--version"));
	}

	@Test
	void relaunchFromAJarPathWithSpacesOnWindowsKeepsTheTokenForTheChildAlone() throws Exception {
		Path jar = Files.createDirectories(Paths.get("my games")).resolve("game launcher.jar"), java = Paths.get("child-java"),
				called = Paths.get("child-java.txt");
		Files.write(jar, new byte[0]);
		// The child writes more than a pipe holds before it records its arguments and their file.
		Files.write(java, "#!/bin/sh\nhead -c 200000 /dev/zero\n{ printf '%s\\n' \"$@\"; cat \"${1#@}\"; } > \"$0.tmp\"; mv \"$0.tmp\" \"$0.txt\"\n".getBytes());
		assertTrue(java.toFile().setExecutable(true));
		String command = System.getProperty("sun.java.command"), os = System.getProperty("os.name");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// The command line starts with the jar path containing spaces and carries login
			// options, including the token.
			System.setProperty("sun.java.command", jar.toAbsolutePath() + " --username Bob --accessToken s3cret");
			System.setProperty("os.name", "Windows 10");
			// Printed output is captured so it can be checked for the token as well.
			System.setOut(new PrintStream(printed, true));
			RelaunchHelper.relaunchDetached(java.toAbsolutePath(), new String[0]);
		} finally {
			// Restored in the finally so the Windows name and the changed command line never reach
			// other tests.
			System.setOut(out);
			System.setProperty("os.name", os);
			System.setProperty("sun.java.command", command);
		}
		for (int i = 0; i < 200 && !Files.exists(called); i++) Thread.sleep(50);
		// The child's record lists its own arguments and then the argument file's lines, and
		// indexOf takes the first -jar among them.
		List<String> child = Files.readAllLines(called);
		int start = child.indexOf("-jar");
		// The jar path arrives as one quoted token, and the options follow unchanged.
		assertEquals(Arrays.asList("-jar", "\"" + jar.toAbsolutePath() + "\"", "--username", "Bob", "--accessToken", "s3cret"),
				child.subList(start, start + 6), child.toString());
		List<String> record = Files.readAllLines(Paths.get("relaunch.test"));
		// relaunch.test shows *** in place of the token, and neither it nor the printed output
		// contains the token's value.
		assertEquals("***", after(record, "--accessToken"));
		assertFalse(String.join("\n", record).contains("s3cret") || printed.toString().contains("s3cret"), printed.toString());
	}

	static String after(List<String> args, String option) {
		// Returns the element right after the option.
		return args.get(args.indexOf(option) + 1);
	}

	/** Opens a connecting screen and ticks until the game has joined, the main thread free all the while. */
	static void connect(Minecraft mc, String address) {
		ConnectingScreen screen = new ConnectingScreen(mc.field_71462_r, mc, new ServerData("Server", address, false));
		mc.func_147108_a(screen);
		// Up to 400 ticks 50 ms apart, about 20 seconds. This thread drives the ticks, and the
		// loop ends once the connecting screen is gone.
		for (int i = 0; i < 400 && mc.field_71462_r == screen; i++) {
			Game.tick();
			sleep(50);
		}
		assertNull(mc.field_71462_r, "joined " + address);
		// The default port 25565 is appended to the bare host.
		assertEquals(address + ":25565", mc.func_147114_u().func_147298_b().server().address);
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Interruption is rethrown unchecked so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}

	static Set<Path> packs() throws Exception {
		Set<Path> packs = new HashSet<>();
		Files.list(PACKS).forEach(packs::add);
		return packs;
	}

	static void zip(Path file, String version) throws Exception {
		Files.createDirectories(file.getParent());
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file))) {
			zip.putNextEntry(new ZipEntry("pack.mcmeta"));
			// pack_format 6 and a description ending in the version. version.txt under
			// assets/minecraft is what the first test reads back through
			// ResourceLocation("version.txt") after the reload.
			zip.write(("{\"pack\":{\"pack_format\":6,\"description\":\"[CG] Pack\\nVersion " + version + "\"}}").getBytes());
			zip.putNextEntry(new ZipEntry("assets/minecraft/version.txt"));
			zip.write(version.getBytes());
		}
	}
}
