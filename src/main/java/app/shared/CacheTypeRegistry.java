/*
 * Base of the rule registries, one per rule type; type is the value of a property file's type key
 * whose rules this registry takes. loadRules adds a sorted list of rules, clear empties it.
 */
package app.shared;

import java.util.List;
import java.util.function.Supplier;

public abstract class CacheTypeRegistry {

    public final String type;

    protected CacheTypeRegistry(Class cacheType, Supplier cacheFactory, String type) {
        this.type = type;
    }

    public abstract void loadRules(List ruleList);

    public abstract void clear();

}
