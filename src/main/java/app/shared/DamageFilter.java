/*
 * Condition on an item's damage, registered as damage. Both values are 0 unless func_77984_f
 * holds. A DamageMaskCondition dependency supplies a mask that is ANDed onto the damage.
 */
package app.shared;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public class DamageFilter extends IntegerCondition {

    public static final ConditionType DAMAGE = new ConditionType(DamageFilter.class, DamageFilter::new, "damage");

    private Integer damageMask = null;

    public DamageFilter() {
        super(true, false, true);
    }

    @Override
    protected final int computeDamage(ModelContext context) {
        int damage = context.stack.func_77984_f() ? context.stack.func_77952_i() : 0;
        // Example: damage 13 with mask 7 gives 5, since 1101 AND 0111 is 0101.
        return damageMask != null ? damage & damageMask : damage;
    }

    @Override
    protected final int getMaxDamage(ModelContext context) {
        return context.stack.func_77984_f() ? context.stack.func_77958_k() : 0;
    }

    @Override
    public final Set getDependencies() {
        return ImmutableSet.of(DamageMaskCondition.class);
    }

    @Override
    public final RuleCondition applyDependency(RuleCondition dependency) {
        if (dependency instanceof DamageMaskCondition) {
            damageMask = ((DamageMaskCondition) dependency).getMask();
        }
        // Always returns null after taking the mask.
        return null;
    }

}
