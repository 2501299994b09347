/*
 * Base of the conditions a custom item texture rule is built from. load reads the condition's
 * argument from its property file and may throw RuleParseException; matches tests a model context.
 * A condition can name the condition classes it depends on: applyDependency is handed each such
 * condition of the same rule and returns what takes its place there (null removes it).
 */
package app.shared;

import java.util.Collections;
import java.util.Set;

public abstract class RuleCondition {

    public abstract void load(ArgumentEntry arg, PackFile pack);

    public abstract boolean matches(ModelContext context);

    public Set getDependencies() {
        return Collections.emptySet();
    }

    public RuleCondition applyDependency(RuleCondition dependency) {
        return dependency;
    }

}
