/*
 * Defines the only operator, EQUALS, given to every parsed entry; its constructor arguments are
 * not stored.
 */
package app.shared;

public enum PropertyOperator {
	EQUALS(0, "=");
	
	PropertyOperator(int id, String symbol) {
	}
}
