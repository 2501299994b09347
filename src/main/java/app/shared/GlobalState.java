/*
 * A single static counter, shared program-wide, that starts at zero.
 */
package app.shared;

public final class GlobalState {
	public static int counter = 0;
}
