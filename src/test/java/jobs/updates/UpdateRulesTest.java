/*
 * Pins down how pack versions are parsed and compared and how relaunch arguments are split,
 * grouped, quoted and joined. Private helpers are reached through call, which finds a method by
 * name and invokes it, and version and newer build on it.
 */
package jobs.updates;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.Arrays;

import app.shared.ArgumentEntry;
import app.shared.ArgumentNormalizer;
import app.shared.ArgumentTokenizer;
import app.shared.ModCoordinate;
import net.minecraft.resources.PackCompatibility;
import net.minecraft.resources.ResourcePackInfo;
import net.minecraft.util.text.StringTextComponent;
import org.junit.jupiter.api.Test;

/** The rules resource pack updates and the Java relaunch rest on; package-private and private helpers are reached by reflection. */
class UpdateRulesTest {
	static final String UPDATER = "com.sytalin.pixelmon.core.ResourcePackUpdater", RELAUNCH = "app.shared.RelaunchHelper";

	@Test
	void packVersionsAreReadFromTheSecondLineAndComparedPartByPart() throws Exception {
		assertEquals("1.4.2", call(UPDATER, null, "getVersionLine", "[CG] Pack\n§aVersion 1.4.2"));
		assertNull(call(UPDATER, null, "getVersionLine", "[CG] Pack Version 1.4"));
		// Empty parts are skipped, so "1..2" gives [1, 2], and a part too big for an int is
		// dropped, so "99999999999.3" gives [3].
		assertArrayEquals(new int[] {1, 2}, (int[]) call(UPDATER, null, "parseVersion", "1..2"));
		assertArrayEquals(new int[] {3}, (int[]) call(UPDATER, null, "parseVersion", "99999999999.3"));
		assertArrayEquals(new int[0], (int[]) call(UPDATER, null, "parseVersion", "none"));
		assertNull(call(UPDATER, null, "parseVersion", ""));
		assertNull(call("com.sytalin.pixelmon.core.RemoteVersion", null, "parse", ""));

		assertNull(version("[CG] Pack 1.4"));
		// Parts compare as numbers from left to right, so 1.3 beats 1.2.9 at the second part, and
		// an extra part makes 1.2.1 newer than 1.2.
		assertTrue(newer(version("1.3"), version("1.2.9")));
		assertFalse(newer(version("1.2.9"), version("1.3")));
		assertTrue(newer(version("1.2.1"), version("1.2")));
		assertFalse(newer(version("1.2"), version("1.2")));
	}

	@Test
	void commandLinesAreSplitAndQuotedOptionValuesRejoined() throws Exception {
		// Both quote kinds group words, a backslash keeps a quote, and an empty quoted pair gives
		// no argument.
		assertEquals(Arrays.asList("a", "b c", "d e", "x\"y", "C:\\My Dir"),
				call(RELAUNCH, null, "splitCommandLine", "a \"b c\" 'd e'  \"x\\\"y\" \"\" \"C:\\My Dir\""));
		// Plain words after an option join into its value, and an option followed straight by
		// another option gets "" as its value.
		assertEquals(Arrays.asList("Main", "--title", "My Game", "-Xmx2G", "--gameDir", "", "--width", "800"),
				call(RELAUNCH, null, "groupOptionValues", Arrays.asList("Main", "--title", "My", "Game", "-Xmx2G", "--gameDir", "--width", "800")));
		// A quoted run is closed before the next option and its stray end quote dropped, while
		// options inside one quoted token are split out.
		assertEquals(Arrays.asList("\"My World\"", "--width", "800", "--x", "\"a b\"", "--c", "d", "\"solo\""),
				ArgumentTokenizer.tokenize(Arrays.asList("\"My", "World", "--width", "800\"", "--x", "\"a b --c d\"", "\"solo\"")));
		assertEquals(Arrays.asList("--title", "\"My World\"", "--width", "800", "x"),
				ArgumentNormalizer.normalize(Arrays.asList("--title", "My World --width 800", "", "x")));
	}

	@Test
	void argumentsAreJoinedWithWindowsQuotingAndDoubledPercents() {
		// Text with spaces or quotes, or empty text, is quoted, % is doubled, and backslashes are
		// doubled only before a quote or the closing quote.
		assertEquals("\"a b%%\" 5%% \"say \\\"hi\\\"\" \"C:\\dir x\\\\\" \"a\\\\\\\"b\" \"\"",
				ArgumentEntry.joinArgs(new String[] {"a b%", "5%", "say \"hi\"", "C:\\dir x\\", "a\\\"b", ""}));
	}

	@Test
	void modCoordinatesSplitAtTheFirstColon() {
		assertEquals(new ModCoordinate("a", "b:c"), ModCoordinate.parse("a:b:c"));
		// Without a colon, or with an empty id, the id defaults to citresewn.
		assertEquals(new ModCoordinate("citresewn", "1.0"), ModCoordinate.parse("1.0"));
		assertEquals(new ModCoordinate("citresewn", "2"), ModCoordinate.parse(":2"));
	}

	static Object version(String line) throws Exception {
		// A line starting with "[" is the whole description; otherwise the version goes on a
		// second line.
		ResourcePackInfo info = new ResourcePackInfo("file/p", false, null, new StringTextComponent(line.startsWith("[") ? line : "[CG] Pack\nVersion " + line),
				PackCompatibility.COMPATIBLE, false);
		return call("com.sytalin.pixelmon.core.ResourcePackVersion", null, "fromPackInfo", info);
	}

	static boolean newer(Object a, Object b) throws Exception {
		return (Boolean) call(null, a, "isNewerThan", b);
	}

	/**
	 * Methods match by name alone, among those the class itself declares, and the first match is
	 * invoked.
	 */
	static Object call(String type, Object self, String name, Object... args) throws Exception {
		Class<?> c = self != null ? self.getClass() : Class.forName(type, true, UpdateRulesTest.class.getClassLoader());
		for (Method m : c.getDeclaredMethods())
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				return m.invoke(self, args);
			}
		throw new NoSuchMethodException(name);
	}
}
