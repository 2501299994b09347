/*
 * Rule condition that parses its argument into one enum constant and matches when a subclass's
 * target value is that same constant. load walks the array returned by the supplier, casts each
 * constant to AliasedEnum and compares its aliases with the argument text. The first hit is stored
 * in selected, and no hit raises RuleParseException at the argument's index.
 */
package app.shared;

import java.util.function.Supplier;

import lombok.SneakyThrows;

public abstract class EnumCondition extends RuleCondition {

    private Supplier valuesSupplier;
    private boolean ignoreCase;
    protected Enum selected;

    /**
     * Subclasses must override this, or matches throws AssertionError.
     */
    protected Enum getTargetValue(ModelContext context) {
        throw new AssertionError("Not implemented by this condition");
    }

    private EnumCondition(Supplier valuesSupplier, boolean ignoreCase) {
        this.valuesSupplier = valuesSupplier;
        this.ignoreCase = true;
    }

    protected EnumCondition(Supplier valuesSupplier) {
        this(valuesSupplier, true);
    }

    @Override
    @SneakyThrows
    public final void load(ArgumentEntry arg, PackFile pack) {
        for (Enum enumValue : (Enum[]) valuesSupplier.get()) {
            for (String alias : ((AliasedEnum) enumValue).getAliases()) {
                // Example: an alias MAIN_HAND matches the argument main_hand, because the
                // comparison ignores case.
                if (ignoreCase ? alias.equalsIgnoreCase(arg.getValue()) : alias.equals(arg.getValue())) {
                    selected = enumValue;
                    return;
                }
            }
        }

        throw new RuleParseException("Unrecognized value", pack, arg.getIndex());
    }

    @Override
    public boolean matches(ModelContext context) {
        // Identity comparison is enough because each enum constant exists once; selected stays
        // null until load succeeds.
        return getTargetValue(context) == selected;
    }

}
