/*
 * Folds the results of several sub-conditions into one; OR matches when any element does.
 */
package app.shared;

public interface Combiner {

    Combiner OR = (elements, context) -> {
        for (RuleCondition element : elements)
            if (element.matches(context))
                return true;
        return false;
    };

    boolean test(RuleCondition[] elements, ModelContext context);

}
