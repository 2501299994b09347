package app.shared;

/**
 * Condition that matches every context and ignores its constructor argument.
 */
final class TrueCondition extends BooleanCondition {

	TrueCondition(boolean val) {
		super(true);
	}

	@Override
	public final boolean matches(ModelContext context) {
		return true;
	}

}
