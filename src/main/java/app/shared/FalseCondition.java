package app.shared;

/**
 * Condition that matches no context; load, inherited, reads nothing.
 */
final class FalseCondition extends BooleanCondition {

	FalseCondition(boolean val) {
		super(false);
	}

	@Override
	public final boolean matches(ModelContext context) {
		return false;
	}

}
