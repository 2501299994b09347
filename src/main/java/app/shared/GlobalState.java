/*
 * The view distance the client chunk cache was last set to, shared program-wide; zero until then.
 */
package app.shared;

public final class GlobalState {
	public static int viewDistance = 0;
}
