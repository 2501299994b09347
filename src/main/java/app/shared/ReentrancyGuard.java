/*
 * Per-thread nesting counter: enter and exit must pair up on the same thread. Example: enter,
 * enter, exit leaves it still active.
 */
package app.shared;

public final class ReentrancyGuard {

	private static final ThreadLocal<Integer> depth = ThreadLocal.withInitial(() -> 0);

	public static void enter() {
		depth.set(depth.get() + 1);
	}

	public static void exit() {
		// Never drops below zero, so extra exits are harmless.
		depth.set(Math.max(0, depth.get() - 1));
	}

	public static boolean isActive() {
		return depth.get() > 0;
	}
}
