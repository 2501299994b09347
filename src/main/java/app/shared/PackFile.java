/*
 * Base for parsed resource-pack files: a subclass parses a stream into entries grouped by
 * ModCoordinate, and the lookups read them back. load chooses the parser from the end of the
 * location's path, and only .properties is handled. Both the map and each entry set keep insertion
 * order, which decides the entry findEntry returns.
 */
package app.shared;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public abstract class PackFile {
	public final Map<ModCoordinate, Set<ArgumentEntry>> entries = new LinkedHashMap<>();
	public final ResourceLocation location;
	public final String name;

	protected PackFile(String name, ResourceLocation location) {
		this.name = name;
		this.location = location;
	}

	public abstract String getExtension();

	public abstract PackFile parse(String source, ResourceLocation location, InputStream inputStream);

	/**
	 * Returns null for any path not ending in .properties, without reading the stream; otherwise
	 * it returns the parsed loader.
	 */
	public static PackFile load(String key, ResourceLocation location, InputStream inputStream) {
		PackFile loader = null;
			
		if (location.func_110623_a().endsWith(".properties")) {
			loader = new PropertiesLoader(key, location);
		}
		return loader == null ? null : loader.parse(key, location, inputStream);
	}
	
	/**
	 * The coordinate string is parsed into a ModCoordinate and the entry is appended under it; a
	 * null coordinate or value throws NullPointerException.
	 */
	protected final void addEntry(int lineNumber, String source, ResourceLocation location, String coordinate, String key, PropertyOperator operator, String value) {
		Objects.requireNonNull(coordinate);
		Objects.requireNonNull(value);
		this.entries.computeIfAbsent(ModCoordinate.parse(coordinate), coord -> new LinkedHashSet<>())
			.add(new ArgumentEntry(key, value, operator, lineNumber, location, source));
	}
	
	/**
	 * Merges each coordinate's entries in argument order and skips coordinates with none, so the
	 * result may be empty but is never null.
	 */
	public final Set<ArgumentEntry> getEntries(String key, String... coordinates) {
		Set<ArgumentEntry> set = new LinkedHashSet<>();
		for (String coordinate : coordinates) {
			Set<ArgumentEntry> entriesOfCoordinate = this.entries.get(new ModCoordinate(key, coordinate));
			if (entriesOfCoordinate != null)
				set.addAll(entriesOfCoordinate);
		}
		return set;
	}
	
	/**
	 * Keeps the last keyless entry across all coordinates, so later coordinates and later lines
	 * override earlier ones; null if there is none.
	 */
	public final ArgumentEntry findEntry(String key, String... coordinates) {
		ArgumentEntry entry = null;
		for (ArgumentEntry entry2 : this.getEntries(key, coordinates)) {
			if (entry2.getKey() == null)
				entry = entry2;
		}
		return entry;
	}
	
	public final ArgumentEntry getEntryOrDefault(String defaultValue, String key, String... coordinates) {
		ArgumentEntry entry;
		if ((entry = this.findEntry(key, coordinates)) == null)
			entry = new ArgumentEntry(null, defaultValue, PropertyOperator.EQUALS, -1, this.location, this.name);
		return entry;
	}
	
	/**
	 * Cuts the path after its last '/' and drops the extension, so
	 * "cit/sword.properties" gives "sword".
	 */
	public final String getName() {
		return this.location.func_110623_a().substring(
			this.location.func_110623_a().lastIndexOf('/') + 1,
			this.location.func_110623_a().length() - this.getExtension().length()
		);
	}

	public final String describe(String type, int lineNumber) {
		return type + " in " + (lineNumber != -1 ? " @L" + lineNumber : "") + " from "
			+ this.location.toString();
	}
	
	/**
	 * Loaders are equal when they are the same class with equal location and name; hashCode uses
	 * the same two fields.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && this.getClass() == obj.getClass()) {
			PackFile loader = (PackFile)obj;
			
			if (!Objects.equals(this.location, loader.location) || !Objects.equals(this.name, loader.name)) {
				return false;
			}
			return true;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return Objects.hash(this.location, this.name);
	}
}
