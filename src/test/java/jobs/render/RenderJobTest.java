/*
 * Checks client render changes in a started game. It covers which chunks the cache keeps outside
 * the view range, view-distance packets, chunk removal in the Sodium renderer and Magnesium
 * defaults when Embedium is present, skipped texture and buffer calls, culling of item frames and
 * armor stands, frame render boxes and the font's draw result. The Embedium case runs WithEmbedium
 * in a forked process with the standin.embedium property and matches its printed lines. The plain
 * case calls the same chunkHold helper in this JVM. RenderConstants.debug is static and shared, so
 * the test that sets it resets it before chunkHold prints it elsewhere.
 */
package jobs.render;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import app.shared.ChunkTracker;
import app.shared.RenderConstants;

import com.mojang.blaze3d.matrix.MatrixStack;

import me.jellysquid.mods.sodium.client.render.SodiumWorldRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.ClientChunkProvider;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.Texture;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.item.ItemFrameEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.network.play.server.SUnloadChunkPacket;
import net.minecraft.network.play.server.SUpdateViewDistancePacket;
import net.minecraft.util.Direction;
import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;

import org.junit.jupiter.api.Test;

import standin.game.Game;
import standin.launcher.Launch;

import vice.magnesium_extras.config.MagnesiumExtrasConfig;

class RenderJobTest {

	@Test
	void embediumHoldsChunksRaisesViewDistanceAndChangesDefaults() throws Exception {
		// The fork's whole output is passed as the failure message, so a failing match shows what
		// the forked game printed.
		Launch.Result r = Launch.fork(Collections.singletonMap("standin.embedium", "true"), WithEmbedium.class.getName());
		assertEquals(0, r.exitCode, r.output);
		assertTrue(r.output.contains("[r9] unload far=kept near=dropped; drop far=kept near=dropped; view 8->12 16->16 debug=true"), r.output);
		assertTrue(r.output.contains("[r9] sodium untracked=removed unmarkable=kept tracked=kept"), r.output);
		assertTrue(r.output.contains("[r9] magnesium fps=OFF darkness=false nether=true fog=true lights=REALTIME"), r.output);
	}

	@Test
	void withoutEmbediumNoneOfItsFixesApply() throws Exception {
		// Same chunk setup as in the fork, here without Embedium. Compared with the fork's line,
		// Embedium is what keeps the chunks 14 off and turns the 8 read-back into 12.
		assertEquals("unload far=dropped near=dropped; drop far=dropped near=dropped; view 8->8 16->16 debug=false", chunkHold(Game.start()));
		// Loading the class by name through the context class loader shows the Magnesium config is
		// absent in this JVM, which is why its values are read only inside the fork.
		assertThrows(ClassNotFoundException.class, () -> Class.forName("vice.magnesium_extras.config.MagnesiumExtrasConfig", true, Thread.currentThread().getContextClassLoader()));
	}

	/** Runs in a started game with Embedium present. */
	public static final class WithEmbedium implements Runnable {
		@Override
		public void run() {
			// chunkHold runs first, so the player already stands in chunk (2, -3) when the Sodium
			// calls below are judged against the range.
			System.out.println("[r9] " + chunkHold(Minecraft.func_71410_x()));
			SodiumWorldRenderer sodium = SodiumWorldRenderer.instance();
			// (14, -3) lies 12 chunks off, inside the range. (2, -16) lies 13 off, in range but
			// not markable per the tracker test below. The third call on (14, -3) runs inside the
			// next println after these two, so its expected "kept" depends on the state the first
			// call left behind.
			String untracked = remove(sodium, 14, -3), unmarkable = remove(sodium, 2, -16);
			System.out.println("[r9] sodium untracked=" + untracked + " unmarkable=" + unmarkable + " tracked=" + remove(sodium, 14, -3));
			System.out.println("[r9] magnesium fps=" + MagnesiumExtrasConfig.fpsCounterMode.get() + " darkness=" + MagnesiumExtrasConfig.trueDarknessEnabled.get()
					+ " nether=" + MagnesiumExtrasConfig.darknessOnNether.get() + " fog=" + MagnesiumExtrasConfig.fog.get() + " lights=" + MagnesiumExtrasConfig.quality.get());
		}

		/**
		 * Adds and then removes one chunk; "removed" means the renderer no longer draws it
		 * afterwards.
		 */
		private static String remove(SodiumWorldRenderer sodium, int x, int z) {
			sodium.onChunkAdded(x, z);
			sodium.onChunkRemoved(x, z);
			return sodium.isChunkRendered(x, z) ? "kept" : "removed";
		}
	}

	/** Player in chunk (2, -3), render distance 12: (16, 2) lies 14 chunks off, (15, -16) 13 (diagonal). */
	static String chunkHold(Minecraft mc) {
		// Block (40, -40) floors to chunk (2, -3), since -40 / 16 = -2.5.
		joinAt(mc, 40, -40);
		ClientChunkProvider cache = mc.field_71441_e.func_72863_F();
		cache.func_217207_a(2, -3);
		// (16, 2) and (-12, -3) lie 14 chunks off along x, while (15, -16) and (-11, 10) lie 13
		// off on both axes. Each pair therefore has one chunk past the range edge shown in the
		// tracker test and one on it.
		for (int[] c : new int[][] { { 16, 2 }, { 15, -16 }, { -12, -3 }, { -11, 10 } }) cache.func_228313_a_(c[0], c[1], null, null, null, 0, true);
		// The first pair leaves through unload packets and the second through the cache's own drop
		// call, so both paths are checked.
		new SUnloadChunkPacket(16, 2).func_148833_a(mc.func_147114_u());
		new SUnloadChunkPacket(15, -16).func_148833_a(mc.func_147114_u());
		cache.drop(-12, -3);
		cache.drop(-11, 10);
		// Each packet is built with 8 or 16, handled by the connection and then read back through
		// func_218758_b; those read-back values form the "view" part of the result.
		SUpdateViewDistancePacket small = new SUpdateViewDistancePacket(8), large = new SUpdateViewDistancePacket(16);
		small.func_148833_a(mc.func_147114_u());
		large.func_148833_a(mc.func_147114_u());
		return "unload far=" + kept(cache, 16, 2) + " near=" + kept(cache, 15, -16) + "; drop far=" + kept(cache, -12, -3) + " near=" + kept(cache, -11, 10)
				+ "; view 8->" + small.func_218758_b() + " 16->" + large.func_218758_b() + " debug=" + RenderConstants.debug;
	}

	/**
	 * A non-null chunk from the cache counts as kept.
	 */
	private static String kept(ClientChunkProvider cache, int x, int z) {
		return cache.func_217205_a(x, z) != null ? "kept" : "dropped";
	}

	/**
	 * Returning mc lets callers start, join and use the game in one expression.
	 */
	private static Minecraft joinAt(Minecraft mc, double x, double z) {
		mc.joinServer(null, "render.test:25565");
		mc.field_71439_g.func_70107_b(x, 64, z);
		return mc;
	}

	@Test
	void chunkTrackerRangeEdgesAreChebyshevAroundThePlayer() throws Exception {
		joinAt(Game.start(), -100, 200); // chunk (-7, 12), render distance 12
		// 13 off on both axes is still in range, while 14 off on a single axis is out. A chunk is
		// therefore judged by its larger axis offset: up to 13 is in, 14 and above is out.
		assertFalse(ChunkTracker.isOutOfRange(-7 + 13, 12 - 13));
		assertTrue(ChunkTracker.isOutOfRange(-7 - 14, 12));
		assertTrue(ChunkTracker.isOutOfRange(-7, 12 + 14));
		// Marking works 12 off diagonally but fails 13 off, even though that chunk is in range. A
		// failed mark also leaves the chunk untracked.
		assertTrue(ChunkTracker.tryMarkChunk(-7 - 12, 12 + 12));
		assertFalse(ChunkTracker.tryMarkChunk(-7 + 13, 12));
		assertFalse(ChunkTracker.isChunkTracked(-7 + 13, 12));
	}

	@Test
	void unchangedBlurMipmapAndRepeatedBufferWorkAreSkippedUnlessDebug() {
		// The anonymous subclass gives a fresh texture whose parameterCalls counter starts at
		// zero.
		Texture texture = new Texture() { };
		// Setting the values the texture already has issues no parameter calls. The first real
		// change issues two, and repeating it adds none, so the count stays at 2.
		texture.setBlurMipmap(false, false);
		assertEquals(0, texture.parameterCalls);
		texture.setBlurMipmap(true, false);
		texture.setBlurMipmap(true, false);
		assertEquals(2, texture.parameterCalls);

		// Outside debug, the second getBuffer and the second endBatch are skipped, giving one
		// lookup and one ended batch.
		assertEquals("1 1", bufferWork());
		IRenderTypeBuffer.Impl source = IRenderTypeBuffer.func_228455_a_(new BufferBuilder());
		RenderType type = new RenderType("solid");
		source.getBuffer(type);
		// endBatch(type) flushes only this type, and the next getBuffer must begin that buffer
		// again instead of handing back a finished one.
		source.endBatch(type);
		assertTrue(((BufferBuilder) source.getBuffer(type)).isBuilding(), "a type flushed on its own is begun again");
		// Debug turns the skipping off, so both lookups and both batch ends count. The finally
		// resets the static flag because chunkHold prints it and the plain test expects false.
		RenderConstants.debug = true;
		try {
			assertEquals("2 2", bufferWork());
		} finally {
			RenderConstants.debug = false;
		}
	}

	/** Same type asked for twice, then two batch ends: lookups and ended batches. */
	private static String bufferWork() {
		IRenderTypeBuffer.Impl source = IRenderTypeBuffer.func_228455_a_(new BufferBuilder());
		RenderType type = new RenderType("solid");
		// assertSame shows the uncounted second lookup still returns the same buffer.
		assertSame(source.getBuffer(type), source.getBuffer(type));
		source.endBatch();
		source.endBatch();
		return source.lookups + " " + source.batchesEnded;
	}

	@Test
	void itemFramesFacingAwayAndFarAreSkippedAndFarMapsDrawOnlyTheItem() throws Exception {
		// South points to positive z, so a negative cameraZ puts the camera behind this frame. The
		// empty frame is skipped from 20 blocks there and drawn from 10.
		Minecraft mc = joinAt(Game.start(), 0, 0);
		ItemFrameEntity frame = new ItemFrameEntity(mc.field_71441_e, 0, 64, 0, Direction.SOUTH);
		assertEquals("", drawn(mc, frame, -20));
		assertEquals("entity", drawn(mc, frame, -10));
		// With the field_151098_aY stack, the frame is skipped at 50 but its item is still drawn,
		// and at 40 both are drawn. The field_151048_u stack keeps the frame drawn at 50. A
		// leading space in " item" marks that no entity was drawn.
		frame.func_82334_a(new ItemStack(Items.field_151098_aY, 1));
		assertEquals(" item", drawn(mc, frame, 50));
		assertEquals("entity item", drawn(mc, frame, 40));
		frame.func_82334_a(new ItemStack(Items.field_151048_u, 1));
		assertEquals("entity item", drawn(mc, frame, 50));

		ItemFrameEntity east = new ItemFrameEntity(mc.field_71441_e, 0, 64, 0, Direction.EAST);
		east.func_82334_a(new ItemStack(Items.field_151048_u, 1));
		// This draw only records the pose the frame gives an ordinary item, as the reference for
		// the map drawn next from the same spot.
		drawn(mc, east, 50);
		ItemRenderer.Drawn item = mc.func_175599_af().drawn.get(0);
		east.func_82334_a(new ItemStack(Items.field_151098_aY, 1));
		assertEquals(" item", drawn(mc, east, 50));
		ItemRenderer.Drawn map = mc.func_175599_af().drawn.get(0);
		// The far map uses overlay field_229196_a_ and a pose equal to the ordinary item's within
		// 1e-6 per cell.
		assertEquals(OverlayTexture.field_229196_a_, map.overlay);
		assertArrayEquals(cells(item.pose), cells(map.pose), 1e-6f, "a far map sits where the frame places its item");
	}

	/**
	 * Copies the matrix into 16 floats so two poses can be compared cell by cell.
	 */
	private static float[] cells(Matrix4f matrix) {
		float[] cells = new float[16];
		matrix.func_195879_b(cells);
		return cells;
	}

	@Test
	void armorStandsAreCulledByVisibilityAndDistance() throws Exception {
		// A bare stand is drawn at 27 blocks and skipped at 33. After func_82142_c(true) it is
		// skipped even at 5, until it gets a name and func_174805_g(true). With the name and that
		// flag kept, clearing func_82142_c makes it skipped at 27, where the bare stand was drawn.
		Minecraft mc = joinAt(Game.start(), 0, 0);
		ArmorStandEntity stand = new ArmorStandEntity(mc.field_71441_e, 0, 64, 0);
		assertEquals("entity", drawn(mc, stand, 27));
		assertEquals("", drawn(mc, stand, 33));
		stand.func_82142_c(true);
		assertEquals("", drawn(mc, stand, 5));
		stand.func_200203_b(new StringTextComponent("Shop"));
		stand.func_174805_g(true);
		assertEquals("entity", drawn(mc, stand, 5));
		stand.func_82142_c(false);
		assertEquals("", drawn(mc, stand, 27));
	}

	/** Renders the entity through the manager with the camera the given distance south of it. */
	private static String drawn(Minecraft mc, Entity entity, double cameraZ) {
		// Each call moves the camera and empties both drawn lists first, so the result reflects
		// only this render call.
		mc.field_71460_t.func_215316_n().setPosition(0, 64, cameraZ);
		mc.func_175598_ae().drawn.clear();
		mc.func_175599_af().drawn.clear();
		mc.func_175598_ae().func_229084_a_(entity, 0, 0, 0, 0, 0, new MatrixStack(), null, 15728880);
		// The result is "entity", " item", "entity item" or the empty string.
		return (mc.func_175598_ae().drawn.contains(entity) ? "entity" : "") + (mc.func_175599_af().drawn.isEmpty() ? "" : " item");
	}

	@Test
	void frameRenderBoxIsShrunkAlongItsFacingAxis() throws Exception {
		Minecraft mc = Game.start();
		// The box from func_184177_bl must be the func_174813_aQ box pulled in by GRID_STEP at
		// both ends of the facing's axis only. For EAST the x step is 1, so minX grows and maxX
		// shrinks by g, while y and z keep their bounds.
		double g = RenderConstants.GRID_STEP;
		// The three facings cover the x, y and z axes once each.
		for (Direction facing : new Direction[] { Direction.EAST, Direction.UP, Direction.NORTH }) {
			ItemFrameEntity frame = new ItemFrameEntity(mc.field_71441_e, 3.5, 70.5, -8.5, facing);
			AxisAlignedBB b = frame.func_174813_aQ(), r = frame.func_184177_bl();
			double x = facing.func_82601_c() != 0 ? g : 0, y = facing.func_96559_d() != 0 ? g : 0, z = facing.func_82599_e() != 0 ? g : 0;
			assertEquals(new AxisAlignedBB(b.field_72340_a + x, b.field_72338_b + y, b.field_72339_c + z, b.field_72336_d - x, b.field_72337_e - y, b.field_72334_f - z).toString(), r.toString(), facing.name());
		}
	}

	@Test
	void callRenderTextReturnsTheFontsOwnDrawResult() throws Exception {
		FontRenderer font = Game.start().field_71466_p;
		// The method is looked up by name and parameter types at run time, so a callRenderText
		// with another shape fails here with NoSuchMethodException.
		Object result = FontRenderer.class.getMethod("callRenderText", IReorderingProcessor.class, float.class, float.class, int.class, boolean.class,
				Matrix4f.class, IRenderTypeBuffer.class, boolean.class, int.class, int.class)
				.invoke(font, IReorderingProcessor.fromString("Hi!", Style.field_240709_b_), 10f, 4f, 0xFFFFFF, true, new Matrix4f(), null, false, 0, 15728880);
		// The boxed float result must equal start x plus the string width plus 1. A width of 17,
		// for example, gives 28.0.
		assertEquals(10f + font.func_78256_a("Hi!") + 1, result);
		// The last recorded draw carries the text, showing the call draws rather than only
		// computing a position.
		assertEquals("Hi!", font.drawn.get(font.drawn.size() - 1).text);
	}
}
