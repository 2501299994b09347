/*
 * Splits any token holding whitespace followed by an option name. The text before the option
 * becomes one value, quoted by quoteIfNeeded, and the rest is split on whitespace. Tokens starting
 * with "--" or holding no embedded option pass through, and null or empty tokens are dropped.
 */
package app.shared;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ArgumentNormalizer {
  private static final Pattern inlineOptionPattern = Pattern.compile("\\s(--[A-Za-z0-9][A-Za-z0-9.-]*)");

  public static List<String> normalize(List<String> args) {
    ArrayList<String> result = new ArrayList<>(args.size() + 4);
    for (int i = 0; i < args.size(); i++) {
      String arg = args.get(i);
      if (arg == null || arg.isEmpty())
        continue;
      if (arg.startsWith("--")) {
        result.add(arg);
        continue;
      }
      Matcher matcher = inlineOptionPattern.matcher(arg);
      // Example: "My World --width 800" yields "\"My World\"", "--width", "800".
      if (matcher.find()) {
        String head = arg.substring(0, matcher.start()).trim();
        // The +1 skips the single whitespace character the pattern matched before the dashes.
        String tail = arg.substring(matcher.start() + 1).trim();
        result.add(quoteIfNeeded(head));
        Collections.addAll(result, tail.split("\\s+"));
        continue;
      }
      result.add(arg);
    }
    return result;
  }

  /**
   * Wraps text containing a space or apostrophe in double quotes unless it already starts and ends
   * with one; empty text becomes a bare pair of quotes.
   */
  private static String quoteIfNeeded(String value) {
    if (value.isEmpty())
      return "\"\"";
    if ((value.indexOf(' ') >= 0 || value.indexOf('\'') >= 0) && (!value.startsWith("\"") || !value.endsWith("\"")))
      return "\"" + value + "\"";
    return value;
  }
}
