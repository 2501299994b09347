/*
 * The damageMask key: one plain number that a damage condition of the same rule ANDs onto the
 * item's damage. On its own it restricts nothing, so it matches every context.
 */
package app.shared;

public final class DamageMaskCondition extends IntegerCondition {

    public static final ConditionType DAMAGE_MASK = new ConditionType(DamageMaskCondition.class, DamageMaskCondition::new, "damageMask");

    public DamageMaskCondition() {
        super(false, false, false);
    }

    public int getMask() {
        return this.value;
    }

    @Override
    public boolean matches(ModelContext context) {
        return true;
    }

}
