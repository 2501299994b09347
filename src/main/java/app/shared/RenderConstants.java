/*
 * Mutable static render settings shared program-wide; the distance limits are squared distances in
 * blocks, and both flags start off.
 */
package app.shared;

public final class RenderConstants {

	public static double GRID_STEP = 0.03125;
	public static double FAR_MAP_DISTANCE_SQ = 48.0 * 48.0;
	public static double BACK_FRAME_DISTANCE_SQ = 256.0;
	public static double ARMOR_STAND_DISTANCE_SQ = 1024.0;
	public static double NAMED_STAND_DISTANCE_SQ = 26.0 * 26.0;
	public static boolean enabled = false;
	public static boolean debug = false;
}
