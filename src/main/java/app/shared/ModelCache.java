/*
 * Holds one untyped HashMap shared program-wide through a static field.
 */
package app.shared;

import java.util.HashMap;

public final class ModelCache {
	public static HashMap cache = new HashMap<>();
}
