// Stands in for the host's global property store (ModLauncher's blackboard), which Mixin requires.
package standin.launcher;

import java.util.HashMap;
import java.util.Map;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/**
 * Stores values by key name in one map, so separately resolved keys with the same name share one
 * value.
 */
public final class PropertyService implements IGlobalPropertyService {
	private static final class Key implements IPropertyKey {
		final String name;

		Key(String name) {
			this.name = name;
		}
	}

	private final Map<String, Object> values = new HashMap<>();

	@Override
	public IPropertyKey resolveKey(String name) {
		return new Key(name);
	}

	@Override
	public <T> T getProperty(IPropertyKey key) {
		return getProperty(key, null);
	}

	@Override
	public synchronized void setProperty(IPropertyKey key, Object value) {
		values.put(((Key) key).name, value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public synchronized <T> T getProperty(IPropertyKey key, T defaultValue) {
		String name = ((Key) key).name;
		return values.containsKey(name) ? (T) values.get(name) : defaultValue;
	}

	@Override
	public String getPropertyString(IPropertyKey key, String defaultValue) {
		Object value = getProperty(key, null);
		return value != null ? value.toString() : defaultValue;
	}
}
