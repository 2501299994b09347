/*
 * Condition built from several sub-conditions parsed out of one argument. load splits the value on
 * runs of Unicode space separators, creates one element per piece from the supplier, and loads it
 * with a copy of the entry in which only the value changes. Errors therefore point at the original
 * argument. matches hands the element array and the context to the combiner, which is always
 * Combiner.OR from the protected constructor.
 */
package app.shared;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Pattern;

public abstract class MultiCondition extends RuleCondition {

    private static Pattern WHITESPACE = Pattern.compile("\\p{Zs}+");

    private final Class elementType;
    private Combiner combiner;
    private Pattern splitter;
    private Supplier elementSupplier;
    protected RuleCondition[] elements;

    private MultiCondition(Class elementType, Combiner combiner, Pattern splitter, Supplier elementSupplier) {
        this.elementType = elementType;
        this.combiner = combiner;
        this.splitter = splitter;
        this.elementSupplier = elementSupplier;
    }

    protected MultiCondition(Class elementType, Supplier elementSupplier) {
        this(elementType, Combiner.OR, WHITESPACE, elementSupplier);
    }

    @Override
    public void load(ArgumentEntry arg, PackFile pack) {
        List<RuleCondition> elements = new ArrayList<>();

        // Example: a  b gives pieces a and b. An empty value still gives one empty piece, and
        // leading whitespace gives a leading empty piece.
        for (String value : splitter.split(arg.getValue())) {
            RuleCondition element = (RuleCondition) elementSupplier.get();
            element.load(new ArgumentEntry(arg.getKey(), value, arg.getKind(), arg.getIndex(), arg.getLocation(), arg.getDescription()), pack);
            elements.add(element);
        }

        // The array is created with elementType as its component type, so every element must be an
        // instance of it or the copy fails.
        this.elements = elements.toArray((RuleCondition[]) Array.newInstance(elementType, 0));
    }

    @Override
    public boolean matches(ModelContext context) {
        return combiner.test(elements, context);
    }

}
