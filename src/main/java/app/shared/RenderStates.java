/*
 * Gives access to five static RenderState fields read by reflection, plus helpers that reset the
 * texture matrix and merge vertex builders. The getters share one lazy initialisation, so the
 * first call to any of them loads all five fields. mergeBuilders folds any number of
 * IVertexBuilders into one through VertexBuilderUtils.
 */
package app.shared;

import com.sytalin.pixelmon.core.ComplexClient;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import com.mojang.blaze3d.vertex.VertexBuilderUtils;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Arrays;

import net.minecraft.client.renderer.RenderState;

public final class RenderStates {
	private static RenderState.WriteMaskState writeMaskState = null;
	private static RenderState.CullState cullState = null;
	private static RenderState.DepthTestState depthTestState = null;
	private static RenderState.LayerState layerState = null;
	private static RenderState.TargetState targetState = null;
	
	private static boolean initialized = false;
	
	public static RenderState.WriteMaskState getWriteMaskState() {
		if (!initialized)
			initStates();
		return writeMaskState;
	}
	
	public static RenderState.CullState getCullState() {
		if (!initialized)
			initStates();
		return cullState;
	}
	
	public static RenderState.DepthTestState getDepthTestState() {
		if (!initialized)
			initStates();
		return depthTestState;
	}
	
	public static RenderState.LayerState getLayerState() {
		if (!initialized)
			initStates();
		return layerState;
	}
	
	public static RenderState.TargetState getTargetState() {
		if (!initialized)
			initStates();
		return targetState;
	}
	
	private static void initStates() {
		// Set before the lookups, so a failed lookup leaves its state null and is never retried.
		initialized = true;
		
		writeMaskState = (RenderState.WriteMaskState)getStateField(RenderState.class, "field_228496_F_");
		cullState = (RenderState.CullState)getStateField(RenderState.class, "field_228491_A_");
		depthTestState = (RenderState.DepthTestState)getStateField(RenderState.class, "field_228493_C_");
		layerState = (RenderState.LayerState)getStateField(RenderState.class, "field_239235_M_");
		targetState = (RenderState.TargetState)getStateField(RenderState.class, "field_241712_U_");
	}
	
	/**
	 * Reads a static field by its declared name after opening access; any failure is logged
	 * through ComplexClient.Log and yields null.
	 */
	private static Object getStateField(Class owner, String fieldName) {
		try {
			Field declaredField = owner.getDeclaredField(fieldName);
			declaredField.setAccessible(true);
			return declaredField.get(null);
		} catch (Exception e) {
			ComplexClient.Log("Failed to fetch field " + fieldName + " from class " + owner.getName(), e);
		}
		return null;
	}
	
	/**
	 * 5890 and 5888 are OpenGL's GL_TEXTURE and GL_MODELVIEW modes: this loads the identity into
	 * the texture matrix, then switches back to model-view.
	 */
	public static void resetTextureMatrix() {
		RenderSystem.matrixMode(5890);
		RenderSystem.loadIdentity();
		RenderSystem.matrixMode(5888);
	}
	
	/**
	 * Folds left to right, so a, b, c gives func_227915_a_(func_227915_a_(a, b), c); the deque
	 * must be non-empty, because pop throws on an empty ArrayDeque.
	 */
	private static IVertexBuilder mergeBuilderChain(ArrayDeque<IVertexBuilder> deque, IVertexBuilder builder) {
		while (true) {
			IVertexBuilder merged = VertexBuilderUtils.func_227915_a_(builder, deque.pop());
			if (deque.isEmpty()) {
				return merged;
			}
			builder = merged;
		}
	}
	
	/**
	 * Returns null for no builders and the single builder unchanged for one, so the helper always
	 * receives a non-empty deque.
	 */
	public static IVertexBuilder mergeBuilders(IVertexBuilder... builders) {
		if (builders.length == 0) {
			return null;
		}
		ArrayDeque<IVertexBuilder> deque = new ArrayDeque<>(Arrays.asList(builders));
		IVertexBuilder vertexBuilder = deque.pop();
		if (deque.isEmpty()) {
			return vertexBuilder;
		}
		return mergeBuilderChain(deque, vertexBuilder);
	}
}
