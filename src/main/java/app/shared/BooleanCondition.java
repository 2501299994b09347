/*
 * Constant conditions whose outcome ignores the context; FALSE is a shared instance, and load
 * accepts any argument without reading it.
 */
package app.shared;

public abstract class BooleanCondition extends RuleCondition {

	public static final BooleanCondition FALSE;

	static {
		new TrueCondition(true);
		FALSE = new FalseCondition(false);
	}

	BooleanCondition(boolean value) {
	}

	@Override
	public final void load(ArgumentEntry arg, PackFile pack) {
		// no arguments
	}

}
