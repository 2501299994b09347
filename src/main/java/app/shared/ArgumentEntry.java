/*
 * Holds one immutable argument entry with a key, value, operator kind, index, resource location
 * and description, compared field by field. The static joinArgs renders a string array as a single
 * command line. Each element is first quoted with the Windows backslash-and-quote rules, then
 * every percent sign is doubled, and the pieces are joined with single spaces.
 */
package app.shared;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.util.ResourceLocation;

public class ArgumentEntry {
    private final String key;
    private final String value;
    private final PropertyOperator kind;
    private final int index;
    private final ResourceLocation location;
    private final String description;

    // Join arguments into one command-line string, quoting Windows-style and escaping percent signs
    public static String joinArgs(String[] argsParam) {
        // Quoting runs before percent escaping, so a % inside a quoted argument is doubled too.
        // Example: {a b, 5%} becomes "a b" 5%%.
        return Arrays.stream(argsParam)
                .map(ArgumentEntry::quoteWindowsArg)
                .map(ArgumentEntry::escapePercents)
                .collect(Collectors.joining(" "));
    }

    // Escape % as %% (double)
    private static String escapePercents(String s) {
        return s.replace("%", "%%");
    }

    // Quote Windows-style arguments safely
    private static String quoteWindowsArg(String arg) {
        if (arg.isEmpty()) return "\"\"";

        boolean needsQuotes = false;
        for (int i = 0; i < arg.length(); i++) {
            char c = arg.charAt(i);
            if (c == ' ' || c == '\t' || c == '"') {
                needsQuotes = true;
                break;
            }
        }
        if (!needsQuotes) return arg;

        StringBuilder out = new StringBuilder(arg.length() + 2);
        out.append('"');
        // slashCount holds a run of backslashes not yet written, because their count depends on
        // what follows. Before a quote they are doubled, and before any other character they are
        // copied unchanged. Example: a\"b becomes "a\\\"b".
        int slashCount = 0;
        for (int i = 0; i < arg.length(); i++) {
            char c = arg.charAt(i);
            if (c == '\\') {
                slashCount++;
            } else if (c == '"') {
                // Double the backslashes before a quote, then escape the quote
                out.append(repeatChar('\\', slashCount << 1)).append('\\').append('"');
                slashCount = 0;
            } else {
                if (slashCount > 0) {
                    out.append(repeatChar('\\', slashCount));
                    slashCount = 0;
                }
                out.append(c);
            }
        }
        // Double escape any trailing slashes before final quote
        if (slashCount > 0) {
            out.append(repeatChar('\\', slashCount << 1));
        }
        out.append('"');
        return out.toString();
    }

    // Repeat character helper
    private static String repeatChar(char c, int n) {
        char[] buf = new char[n];
        Arrays.fill(buf, c);
        return new String(buf);
    }

    // Getters
    public String getKey() { return key; }
    public String getValue() { return value; }
    public PropertyOperator getKind() { return kind; }
    public int getIndex() { return index; }
    public ResourceLocation getLocation() { return location; }
    public String getDescription() { return description; }

    // Constructor
    public ArgumentEntry(String key, String value, PropertyOperator kind,
                         int index, ResourceLocation location, String description) {
        this.key = key;
        this.value = value;
        this.kind = kind;
        this.index = index;
        this.location = location;
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        // The getClass comparison means an instance of a subclass never equals an ArgumentEntry.
        // kind is compared by reference.
        if (o == null || getClass() != o.getClass()) return false;
        ArgumentEntry other = (ArgumentEntry) o;
        return index == other.index &&
                Objects.equals(key, other.key) &&
                Objects.equals(value, other.value) &&
                kind == other.kind &&
                Objects.equals(location, other.location) &&
                Objects.equals(description, other.description);
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal entries always hash alike.
        return Objects.hash(key, value, kind, index, location, description);
    }
}
