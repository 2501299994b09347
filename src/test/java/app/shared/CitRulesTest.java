/*
 * Tests the rule parser, damage matching, weight ordering and texture path lookup with no running
 * game. Files go into a temporary folder pack, one SimpleReloadableResourceManager is reloaded
 * over it after each write, and t.properties is parsed into PackFile entries or an ItemRule, so
 * each test sees every file it has written so far.
 */
package app.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.resources.FolderPack;
import net.minecraft.resources.SimpleReloadableResourceManager;
import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CitRulesTest {
	@TempDir
	Path dir;
	private final SimpleReloadableResourceManager manager = new SimpleReloadableResourceManager();

	private void file(String path) throws IOException {
		write(path, "");
	}

	private void write(String path, String text) throws IOException {
		Path file = dir.resolve(path);
		Files.createDirectories(file.getParent());
		Files.write(file, text.getBytes(StandardCharsets.UTF_8));
		// Reloading after each write makes the new file visible to later lookups through the
		// manager.
		manager.reload(Collections.singletonList(new FolderPack(dir.toFile())));
	}

	/**
	 * Every call overwrites the same t.properties, so only the latest text is parsed.
	 */
	private PackFile props(String text) throws IOException {
		ResourceLocation location = new ResourceLocation("optifine/cit/t.properties");
		write("assets/minecraft/" + location.func_110623_a(), text);
		try (InputStream in = manager.func_199002_a(location).func_199027_b()) {
			return PackFile.load("pack", location, in);
		}
	}

	private ItemRule rule(String text) throws Exception {
		// Writes t.png beside the properties file, so a rule with no texture key still finds a
		// texture.
		file("assets/minecraft/optifine/cit/t.png");
		return CitLoader.parseRule(props(text), manager);
	}

	private static boolean matches(ItemRule rule, Item item, int damage) {
		ItemStack stack = new ItemStack(item, 1);
		stack.func_196085_b(damage);
		return rule.matches(new ModelContext(stack));
	}

	@Test
	void propertiesSkipCommentsJoinContinuationsAndDecodeEscapes() throws Exception {
		PackFile pack = props("# items=apple\n! items=apple\nitems=a \\\n  b\ntexture = x\\u0041\\t\\=y:z\nnbt.display.Name: n\n");
		ArgumentEntry items = pack.findEntry("citresewn", "items"), texture = pack.findEntry("citresewn", "texture");
		assertEquals(Arrays.asList("a \nb", 3), Arrays.asList(items.getValue(), items.getIndex()));
		// Spaces after the backslash still make the line a continuation.
		assertEquals("a \nb", props("items=a \\  \n  b\n").findEntry("citresewn", "items").getValue());
		assertEquals(Arrays.asList("xA\t=y:z", 5), Arrays.asList(texture.getValue(), texture.getIndex()));
		ArgumentEntry nbt = pack.getEntries("citresewn", "nbt").iterator().next();
		assertEquals(Arrays.asList("display.Name", "n"), Arrays.asList(nbt.getKey(), nbt.getValue()));
	}

	@Test
	void aLineWithoutSeparatorFailsWithItsLine() {
		IOException e = assertThrows(IOException.class, () -> props("items=apple\nweight 2\n"));
		assertTrue(e.getMessage().contains("line 2"), e.getMessage());
	}

	@Test
	void damageRangesAndPercentages() throws Exception {
		// The diamond sword's 1561 durability puts 50% at 780.5, so 780 matches and 781 does not;
		// the iron sword's 250 puts 125 at exactly 50%, which matches; an apple fails because it
		// is not in items.
		ItemRule percent = rule("items=diamond_sword iron_sword\ndamage=0-50%\n");
		assertTrue(matches(percent, Items.field_151048_u, 780));
		assertFalse(matches(percent, Items.field_151048_u, 781));
		assertTrue(matches(percent, Items.field_151040_l, 125));
		assertFalse(matches(percent, Items.field_151034_e, 0));

		// 10- has no upper bound and -10 no lower one, both ends inclusive; a single number
		// matches only itself.
		ItemRule from = rule("items=diamond_sword\ndamage=10-\n");
		assertFalse(matches(from, Items.field_151048_u, 9));
		assertTrue(matches(from, Items.field_151048_u, 1500));
		ItemRule upTo = rule("items=diamond_sword\ndamage=-10\n");
		assertTrue(matches(upTo, Items.field_151048_u, 10));
		assertFalse(matches(upTo, Items.field_151048_u, 11));
		ItemRule exact = rule("items=diamond_sword\ndamage=3\n");
		assertFalse(matches(exact, Items.field_151048_u, 4));
	}

	@Test
	void negativesOnlyWhereAllowedAndBadValuesNameFileAndLine() throws Exception {
		// Weight may be negative and is 0 when the key is absent.
		assertEquals(-3, rule("items=apple\nweight=-3\n").weight);
		assertEquals(0, rule("items=apple\n").weight);
		for (String text : new String[] { "items=apple\ndamageMask=-3\n", "items=apple\n\ndamage=1x\n", "type=item\nitems=apple no_such_item\n",
				"items=apple\nnbt.display.Name=x\n", "items=apple\ntexture=none\n" }) {
			RuleParseException e = assertThrows(RuleParseException.class, () -> rule(text));
			// Each bad text has its faulty line last, so its line count gives the expected @L:
			// items=apple, a blank line and damage=1x split into 3 lines, so the message must end
			// in @L3.
			assertTrue(e.getMessage().endsWith("in minecraft:optifine/cit/t.properties of pack @L" + text.split("\n").length), e.getMessage());
		}
		assertNull(rule("type=enchantment\nitems=apple\n"));
	}

	@Test
	void damageMaskIsAppliedBeforeTheDamageTestInAnyKeyOrder() throws Exception {
		// damageMask 7 keeps the low three bits before comparing: 13 & 7 is 5 and matches
		// damage=5, while 6 & 7 is 6 and does not, even though the mask comes first in the file.
		ItemRule rule = rule("damageMask=7\ndamage=5\nitems=diamond_sword\n");
		assertTrue(matches(rule, Items.field_151048_u, 13));
		assertFalse(matches(rule, Items.field_151048_u, 6));
		assertTrue(matches(rule("damageMask=7\nitems=apple\n"), Items.field_151034_e, 0));
	}

	@Test
	void heavierRulesFirstAndTiesByFileThenPack() {
		List<ItemRule> rules = new ArrayList<>();
		// Each spec is file id, pack name and weight; the expected order is weight descending,
		// then id ascending, then pack name ascending, so a p precedes a q and both precede c p.
		for (String spec : new String[] { "b p 1", "c p 5", "a q 5", "a p 5", "d p -2" }) {
			String[] s = spec.split(" ");
			rules.add(new ItemRule(new ResourceLocation(s[0]), s[1], new RuleCondition[0], Integer.parseInt(s[2]), null));
		}
		Weighted.sortByWeight(rules);
		assertEquals(Arrays.asList("minecraft:a p", "minecraft:a q", "minecraft:c p", "minecraft:b p", "minecraft:d p"),
				rules.stream().map(r -> r.id + " " + r.name).collect(Collectors.toList()));
	}

	@Test
	void resolveTriesRootedThenPropertyDirectoryThenBesideTheFile() throws Exception {
		ResourceLocation base = new ResourceLocation("optifine/cit/sub/t.properties");
		for (String path : new String[] { "assets/minecraft/optifine/cit/sub/t.png", "assets/minecraft/textures/item/a.png",
				"assets/ns/x.png", "assets/minecraft/optifine/cit/sub/b.png", "assets/minecraft/optifine/cit/c.png" })
			file(path);
		// With no texture key, the properties file's own name with .png is used.
		assertEquals("minecraft:optifine/cit/sub/t.png", resolve(base, null));
		// While assets/minecraft/item/a.png is missing, item/a falls back to textures/item/a.png;
		// once that file exists, the unprefixed path wins.
		assertEquals("minecraft:textures/item/a.png", resolve(base, "item/a"));
		// A path starting with assets/ takes its namespace from the next segment.
		assertEquals("ns:x.png", resolve(base, "assets/ns/x"));
		assertEquals("minecraft:optifine/cit/sub/b.png", resolve(base, "./b.png"));
		// A bare name or ./ resolves beside the properties file, and .png is added when missing.
		assertEquals("minecraft:optifine/cit/sub/b.png", resolve(base, "b"));
		assertEquals("minecraft:optifine/cit/c.png", resolve(base, "../c"));
		// Four .. segments from optifine/cit/sub climb above the namespace root, so nothing is
		// found.
		assertNull(resolve(base, "../../../../c"));
		file("assets/minecraft/item/a.png");
		assertEquals("minecraft:item/a.png", resolve(base, "item/a"));
	}

	private String resolve(ResourceLocation base, String path) {
		ResourceLocation found = ResourceResolver.resolve(base, path, "textures", ".png", manager);
		return found == null ? null : found.toString();
	}
}
