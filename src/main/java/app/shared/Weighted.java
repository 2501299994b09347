/*
 * Integer condition that holds a rule's weight, starting at 0, under the keys weight, cit_weight
 * and citWeight.
 */
package app.shared;

import java.util.Comparator;
import java.util.List;

public class Weighted extends IntegerCondition {

    public static final ConditionType WEIGHT = new ConditionType(Weighted.class, Weighted::new, "weight", "cit_weight", "citWeight");

    public Weighted() {
        super(false, true, false);
        this.value = 0;
    }

    public final int getWeight() {
        return this.value;
    }

    public final void setWeight(int weight) {
        this.value = weight;
    }

    public static void sortByWeight(List list) {
        // Orders ItemRules by weight, highest first, and breaks ties by id string plus name in
        // ascending order. Example: weights 5, 1, 5 put both 5s first.
        list.sort(Comparator.comparingInt((ItemRule rule) -> rule.weight).reversed().thenComparing((ItemRule rule) -> rule.id.toString() + rule.name));
    }

}
