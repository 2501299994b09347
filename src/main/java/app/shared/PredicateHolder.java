/*
 * Exposes a map of predicates through one accessor.
 */
package app.shared;

import java.util.Map;

public interface PredicateHolder {

    Map getPredicates();

}
