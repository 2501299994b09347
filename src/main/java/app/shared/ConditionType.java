/*
 * Names one kind of rule condition: its class, how to make a new one, and the property keys that
 * select it.
 */
package app.shared;

import java.util.function.Supplier;

public final class ConditionType {

    public final Class type;
    public final Supplier supplier;
    public final String[] aliases;

    public ConditionType(Class type, Supplier supplier, String... aliases) {
        this.type = type;
        this.supplier = supplier;
        this.aliases = aliases;
    }

}
