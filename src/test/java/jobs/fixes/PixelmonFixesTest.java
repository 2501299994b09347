/*
 * Checks client-side Pixelmon behaviour after Game.start: battle log acknowledgement and attack
 * targeting, error handling for battle overlays, default form and palette, the PC hover box, and
 * how SMD faces reach a vertex buffer. A shared Vulpix species with a base and an alolan form,
 * both offering a plain and a shiny palette, backs the Pokémon tests. Results are read from
 * recording lists such as FontRenderer.drawn, AbstractGui.FILLS, ItemRenderer's drawn list and
 * BufferBuilder.vertices, and from private fields reached by reflection.
 */
package jobs.fixes;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.sytalin.pixelmon.core.ComplexClient;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.GenderProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.tasks.BattleMessagePacket;
import com.pixelmonmod.pixelmon.client.gui.battles.*;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleLogElement;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.ChooseAttack;
import com.pixelmonmod.pixelmon.client.gui.battles.pokemonOverlays.OverlayBase;
import com.pixelmonmod.pixelmon.client.gui.pc.PokemonScreen;
import com.pixelmonmod.pixelmon.client.models.smd.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;

import org.apache.logging.log4j.core.appender.WriterAppender;
import org.junit.jupiter.api.Test;

import standin.game.Game;

class PixelmonFixesTest {
	private static final GenderProperties PALETTES = new GenderProperties(new PaletteProperties("none"), new PaletteProperties("shiny"));
	/**
	 * BASE, with the empty form name, is the form a Pokémon gets when it has none or an unknown
	 * one, as the tests below show.
	 */
	private static final Stats BASE = new Stats("Vulpix", "", PALETTES), ALOLAN = new Stats("Vulpix", "alolan", PALETTES);
	private static final Species VULPIX = new Species("Vulpix", BASE, ALOLAN);

	@Test
	void battleLogAcknowledgeAndAttackTargetingGoThroughTheBattle() throws Exception {
		Game.start();
		ClientBattleManager bm = new ClientBattleManager();
		BattleMessagePacket first = new BattleMessagePacket("Vulpix used Ember!"), second = new BattleMessagePacket("It's super effective!");
		bm.battleTasks.add(first);
		bm.battleTasks.add(second);
		// Acknowledging marks only the current task read and moves the manager on to the next one.
		new BattleLogElement(bm).acknowledge();
		assertTrue(first.isRead());
		assertSame(second, bm.getCurrentTask());

		// inner is nested in outer, while outer has no parent; this nesting decides which chooser
		// can target.
		BattleScreen outer = new BattleScreen(null), inner = new BattleScreen(outer);
		PixelmonClientData foe = new PixelmonClientData("Oddish");
		ChooseAttack chooser = new ChooseAttack(inner), orphan = new ChooseAttack(outer);
		// Both choosers get the same hovered attack and target, so any difference in the result
		// comes from their screen's parent.
		for (ChooseAttack c : new ChooseAttack[] { chooser, orphan }) {
			c.hovered = new Attack("Ember");
			c.target = foe;
			c.render(new MatrixStack(), 0, 0, 0);
		}
		assertTrue(chooser.targeting);
		// The target lands on the parent of the chooser's screen, not on the screen itself.
		// orphan's screen has no parent, so orphan does not target at all.
		assertSame(foe, outer.targeted);
		assertNull(inner.targeted);
		assertFalse(orphan.targeting, "no parent");
	}

	@Test
	void aThrowingBattleOverlayNeitherStopsTheScreenNorFloodsTheLog() throws Exception {
		Minecraft mc = Game.start();
		BattleScreen battle = new BattleScreen(null);
		int[] drawn = { 0 };
		// The first overlay always throws and the second counts its calls; the second still
		// drawing on each tick shows a throw does not stop the overlays after it.
		battle.overlays.add(new OverlayBase() {
			@Override
			public void render(MatrixStack stack, int width, int height, int mouseX, int mouseY) {
				throw new IllegalStateException("no sprite");
			}
		});
		battle.overlays.add(new OverlayBase() {
			@Override
			public void render(MatrixStack stack, int width, int height, int mouseX, int mouseY) {
				drawn[0]++;
			}
		});
		StringWriter log = new StringWriter();
		WriterAppender appender = WriterAppender.newBuilder().setTarget(log).setName("overlay errors").build();
		// Once started, the appender is added to the ComplexClient logger, so only errors logged
		// through that logger land in log.
		appender.start();
		((org.apache.logging.log4j.core.Logger) ComplexClient.LOGGER).addAppender(appender);
		mc.func_147108_a(battle);
		Game.tick();
		Game.tick();
		assertEquals(2, drawn[0]);
		// Two ticks drew the overlays twice, yet the error was logged only once.
		assertEquals(1, logged(log, "[Pixelmon] An error occurred while rendering the overlay: no sprite"));
		Field last = BattleScreen.class.getDeclaredField("lastErrorPrint");
		last.setAccessible(true);
		// Moving the last print 30001 ms into the past, just over 30 seconds, lets the next tick
		// log the error a second time.
		last.setLong(battle, System.currentTimeMillis() - 30001);
		Game.tick();
		assertEquals(2, logged(log, "[Pixelmon] An error occurred while rendering the overlay: no sprite"));
	}

	private static int logged(StringWriter log, String line) {
		// Pattern.quote keeps the brackets and colon literal. The -1 limit keeps trailing empty
		// pieces, so a match at the very end still counts: "aXbX" splits into "a", "b" and "", and
		// 3 minus 1 gives 2.
		return log.toString().split(java.util.regex.Pattern.quote(line), -1).length - 1;
	}

	@Test
	void aPokemonWithoutFormOrPaletteTakesItsSpeciesDefaults() throws Exception {
		Game.start();
		assertSame(BASE, new Pokemon(VULPIX).getForm());
		assertTrue(new Pokemon(VULPIX).isDefaultPalette());
		// Registering Vulpix lets fromNBT resolve the species named in the tag.
		PokemonBase.SPECIES.put("Vulpix", VULPIX);
		CompoundNBT nbt = new CompoundNBT();
		nbt.func_74778_a("Species", "Vulpix");
		nbt.func_74778_a("Form", "galarian");
		Field form = PokemonBase.class.getDeclaredField("form");
		form.setAccessible(true);
		// "galarian" is not a form of this species, so the read falls back to BASE; the private
		// form field is read directly to see what was stored.
		assertSame(BASE, form.get(PokemonBase.fromNBT(nbt)));
	}

	private static List<String> hover(PokemonScreen pc, Pokemon pokemon, int mouseX, int mouseY) {
		FontRenderer font = Minecraft.func_71410_x().field_71466_p;
		// Only text drawn by this call is returned, each entry as text @x,y with coordinates
		// truncated to ints.
		int before = font.drawn.size();
		pc.drawHover(new MatrixStack(), pokemon, mouseX, mouseY);
		return font.drawn.subList(before, font.drawn.size()).stream().map(t -> t.text + " @" + (int) t.x + "," + (int) t.y).collect(Collectors.toList());
	}

	@Test
	void thePcHoverBoxIsDrawnAsLaidOutAndItsErrorsAreSwallowed() throws Exception {
		Minecraft mc = Game.start();
		PokemonScreen pc = new PokemonScreen();
		mc.func_147108_a(pc);
		Pokemon alolan = new Pokemon(VULPIX);
		alolan.setForm(ALOLAN);
		alolan.palette = new PaletteProperties("shiny");
		alolan.gender = Gender.FEMALE;
		alolan.heldItem = new ItemStack(Items.field_151048_u, 1);
		// Form, palette, level and HP all appear for the shiny alolan Pokémon, with level and HP
		// sharing the row at y 128.
		assertEquals(Arrays.asList("Vulpix @2,100", "gui.screenpokechecker.form pixelmon.vulpix.form.alolan @2,109",
				"gui.screenpokechecker.palette pixelmon.palette.shiny @2,118", "gui.screenpokechecker.lvl 5 @3,128", "nbt.hp 20/20 @169,128"),
				hover(pc, alolan, 50, 100));
		// The box spans x 0 to 106 and y 98 to 140, enough for four rows of text.
		assertArrayEquals(new int[] { 0, 98, 106, 140, 0xAA555556 }, AbstractGui.FILLS.get(AbstractGui.FILLS.size() - 1));
		List<ItemRenderer.Drawn> items = mc.func_175599_af().drawn;
		assertSame(alolan.heldItem, items.get(items.size() - 1).stack);

		Pokemon fainted = new Pokemon(VULPIX);
		fainted.health = 0;
		int itemCount = items.size();
		assertEquals(Arrays.asList("Vulpix @198,100", "gui.screenpokechecker.lvl 5 @199,110", "gui.creativeinv.fainted @365,110"),
				hover(pc, fainted, 300, 100));
		assertArrayEquals(new int[] { 196, 98, 302, 120, 0xAA555556 }, AbstractGui.FILLS.get(AbstractGui.FILLS.size() - 1));
		// No item is drawn for a Pokémon without a held item.
		assertEquals(itemCount, items.size());

		// drawHover returns normally and draws no text for a Pokémon with no species.
		assertEquals(Arrays.asList(), hover(pc, new Pokemon(null), 50, 100));
	}

	private static DeformVertex vertex(float x, float y, float z, float nx, float ny, float nz) {
		// Besides position and normal, each vertex carries a second position shifted by 2 on x and
		// a second normal three times the first.
		return new DeformVertex(new Vertex(x, y, z), new Vertex(x + 2, y, z), new Vertex(nx, ny, nz), new Vertex(3 * nx, 3 * ny, 3 * nz));
	}

	private static List<String> render(NormalizedFace face, boolean adjustNormals) {
		MatrixStack stack = new MatrixStack();
		// Read row by row, the pose maps y to 3y+2 and z to 4z+3, which the expected positions
		// show. The normal matrix sends x to y and y to -x, which the expected normals show.
		stack.func_227866_c_().func_227870_a_().func_195877_a(new float[] { 2, 0, 0, 1, 0, 3, 0, 2, 0, 0, 4, 3, 0, 0, 0, 1 });
		stack.func_227866_c_().func_227872_b_().func_226114_a_(new float[] { 0, -1, 0, 1, 0, 0, 0, 0, 1 });
		BufferBuilder buffer = new BufferBuilder();
		// Light and overlay reach every vertex unchanged; the light appears as 1.572888E7 only
		// because it is printed as a double.
		face.addFaceForRender(stack, buffer, 15728880, 655360, adjustNormals, 0.5F, 0.25F, 0.5F, 0.75F, 1F);
		return buffer.vertices.stream().map(v -> Arrays.toString(new double[] { v.x, v.y, v.z, v.red, v.green, v.blue, v.alpha, v.u, v.v,
				v.overlay, v.light, v.normalX, v.normalY, v.normalZ })).collect(Collectors.toList());
	}

	@Test
	void smdFacesAreWrittenMovedByThePoseWithNormalsTurnedByTheNormalMatrix() throws Exception {
		Game.start();
		NormalizedFace face = new NormalizedFace(new DeformVertex[] { vertex(0, 0, 0, 1, 0, 0), vertex(0, 1, 0, 0, 1, 0), vertex(0, 0, 1, 0, 0, 1) },
				new TextureCoordinate[] { new TextureCoordinate(0, 0), new TextureCoordinate(1, 0), new TextureCoordinate(0, 1) });
		String rest = "0.25, 0.5, 0.75, 1.0, ";
		assertEquals(Arrays.asList("[3.0, 2.0, 3.0, " + rest + "0.0, 0.0, 655360.0, 1.572888E7, 0.0, 2.0, 0.0]",
				"[3.0, 5.0, 3.0, " + rest + "1.0, 0.0, 655360.0, 1.572888E7, -2.0, 0.0, 0.0]",
				"[3.0, 2.0, 7.0, " + rest + "0.0, 1.0, 655360.0, 1.572888E7, 0.0, 0.0, 2.0]"), render(face, true));
		// Per-vertex normals are used here, so the face normal counter stays at 0.
		assertEquals(0, face.normalsComputed);

		// Across two renders without adjustment, every vertex gets the normal 0, 1, 0 and the
		// counter reaches only 1, so the face normal is computed once and reused.
		render(face, false);
		for (String v : render(face, false)) assertTrue(v.endsWith("0.0, 1.0, 0.0]"), v);
		assertEquals(1, face.normalsComputed);
	}
}
