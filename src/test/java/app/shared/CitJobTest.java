/*
 * End-to-end checks of custom item textures in a started game: each test writes a folder resource
 * pack under resourcepacks/, enables it through the pack list, waits for the reload, then renders
 * item stacks and compares the model location the renderer recorded last with the expected one.
 * The broken paths test writes config/citresewn.json first and forks a fresh game that runs
 * BrokenPaths, then checks its exit code and log. Packs and the config are removed in finally
 * blocks, so a failing assert leaves no files behind.
 */
package app.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.Registry;

import org.junit.jupiter.api.Test;

import standin.game.Game;
import standin.launcher.Launch;

class CitJobTest {
	/**
	 * Prefix of every rule and texture file the tests write into a pack.
	 */
	private static final String CIT = "assets/minecraft/optifine/cit/";

	@Test
	void itemsDrawWithTheHeaviestMatchingRuleWhileThePackIsEnabled() throws Exception {
		Minecraft mc = Game.start();
		Path pack = pack("cit");
		// Sword has weight 2 against light's 1; with the diamond sword's 1561 durability, damage
		// 156 (about 10%) lies in both damage ranges and 1249 (about 80%) in neither.
		write(pack, CIT + "sword.properties", "type=item\nitems=minecraft:diamond_sword\ndamage=0-50%\nweight=2\n");
		write(pack, CIT + "sword.png", "");
		write(pack, CIT + "light.properties", "items=diamond_sword\ndamage=0-30%\nweight=1\ntexture=light\n");
		write(pack, CIT + "light.png", "");
		// One rule names an unknown item and one has a non-numeric weight; the asserts below pass
		// only if these leave the other rules loaded.
		write(pack, CIT + "unknown.properties", "items=minecraft:no_such_item\n");
		write(pack, CIT + "number.properties", "items=diamond_sword\nweight=heavy\n");
		write(pack, "assets/minecraft/models/item/diamond_sword.json", "{}");
		try {
			enable(mc, Collections.singletonList("file/cit"));
			assertEquals("minecraft:optifine/cit/sword.png", drawn(mc, Items.field_151048_u, 156));
			assertEquals("minecraft:models/item/diamond_sword.json", drawn(mc, Items.field_151048_u, 1249));
			assertEquals(own(mc, Items.field_151034_e), drawn(mc, Items.field_151034_e, 0));

			// After the pack is disabled and reloaded, damage 156 draws the sword's own model, so
			// rules do not outlive their pack.
			enable(mc, Collections.emptyList());
			assertEquals(own(mc, Items.field_151048_u), drawn(mc, Items.field_151048_u, 156));
		} finally {
			delete(pack);
		}
	}

	/** Runs in a started game whose CIT config asks for broken paths. */
	public static final class BrokenPaths implements Runnable {
		@Override
		public void run() {
			Minecraft mc = Minecraft.func_71410_x();
			enable(mc, Collections.singletonList("file/broken"));
			assertEquals("minecraft:optifine/cit/Big Sword.png", drawn(mc, Items.field_151048_u, 0));
			// Outside the load the game's own check applies again, so the same path with a space
			// is rejected and the call gives null.
			assertNull(ResourceLocation.func_208304_a("optifine/cit/Big Sword.png"));
		}
	}

	@Test
	void brokenPathsAreAcceptedOnlyWhileCitLoads() throws Exception {
		Path pack = pack("broken"), config = write(Paths.get("."), "config/citresewn.json", "{\"broken_paths\": true}");
		write(pack, CIT + "Big Sword.properties", "items=diamond_sword\n");
		write(pack, CIT + "Big Sword.png", "");
		write(pack, CIT + "unknown.properties", "items=diamond_sword\n\nitems=minecraft:no_such_item\n");
		try {
			Launch.Result result = Launch.fork(Collections.emptyMap(), BrokenPaths.class.getName());
			assertEquals(0, result.exitCode, result.output);
			assertTrue(result.output.contains("Unknown item minecraft:no_such_item in minecraft:optifine/cit/unknown.properties of broken @L3"), result.output);
		} finally {
			Files.delete(config);
			delete(pack);
		}
	}

	/**
	 * Rescans the packs first so the new folder is listed as file/<name>, then selects the ids,
	 * starts the reload, ticks the game once and waits for the reload to finish.
	 */
	private static void enable(Minecraft mc, java.util.List<String> packs) {
		mc.func_195548_H().func_198983_a();
		mc.func_195548_H().func_198985_a(packs);
		CompletableFuture<Void> reload = mc.func_213237_g();
		Game.tick();
		reload.join();
	}

	private static String drawn(Minecraft mc, Item item, int damage) {
		ItemStack stack = new ItemStack(item, 1);
		stack.func_196085_b(damage);
		mc.func_175599_af().func_175042_a(stack, 0, 0);
		return mc.func_175599_af().drawn.get(mc.func_175599_af().drawn.size() - 1).model.location().toString();
	}

	private static String own(Minecraft mc, Item item) {
		return mc.func_209506_al().func_174953_a(Registry.field_212630_s.func_177774_c(item)).location().toString();
	}

	private static Path pack(String name) throws IOException {
		Path pack = Paths.get("resourcepacks", name);
		write(pack, "pack.mcmeta", "{\"pack\": {\"pack_format\": 6, \"description\": \"" + name + "\"}}");
		return pack;
	}

	private static Path write(Path root, String path, String text) throws IOException {
		Path file = root.resolve(path);
		Files.createDirectories(file.getParent());
		return Files.write(file, text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Reverse order deletes each file before its directory, so every directory is empty when its
	 * turn comes.
	 */
	private static void delete(Path root) throws IOException {
		try (Stream<Path> files = Files.walk(root)) {
			files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
	}
}
