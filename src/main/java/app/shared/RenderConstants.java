/*
 * Mutable static render settings shared program-wide; both limits are stored already squared, 2304
 * and 676, and both flags start off.
 */
package app.shared;

public final class RenderConstants {

	public static double GRID_STEP = 0.03125;
	public static double SQUARE_LIMIT_A = 48.0 * 48.0;
	public static double TEXTURE_SIZE = 256.0;
	public static double MAX_TEXTURE = 1024.0;
	public static double SQUARE_LIMIT_B = 26.0 * 26.0;
	public static boolean enabled = false;
	public static boolean debug = false;
}
