/*
 * Rebuilds command-line tokens that were split on spaces inside double-quoted values. tokenize
 * walks the list and rejoins the pieces of any unbalanced quoted value. It hands quoted text to
 * addArgument, which keeps the leading value in quotes and uses splitOptions to break any
 * swallowed options into names and values. Quote balance is judged only by counting double-quote
 * characters.
 */
package app.shared;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ArgumentTokenizer {
  /**
   * Matches two dashes, then a letter or digit, then letters, digits, dots or dashes, so "--"
   * alone or "---x" never matches.
   */
  private static final Pattern optionPattern = Pattern.compile("--[A-Za-z0-9][A-Za-z0-9.-]*");

  public static List<String> tokenize(List<String> args) {
    ArrayList<String> result = new ArrayList<>();
    for (int i = 0; i < args.size(); i++) {
      String arg = args.get(i);
      if (arg == null || arg.isEmpty())
        continue;
      // Example: ["\"My", "World", "--width", "800\""] is joined into "\"My World --width 800\"",
      // which addArgument turns into "\"My World\"", "--width", "800".
      if (startsWithQuote(arg) && !hasBalancedQuotes(arg)) {
        // Join the following pieces until the quotes are balanced
        StringBuilder joined = new StringBuilder(arg);
        int j = i + 1;
        while (j < args.size() && !hasBalancedQuotes(joined.toString())) {
          joined.append(' ').append(args.get(j));
          j++;
        }
        // Steps back one so the loop's increment lands on the first piece not joined; if the list
        // ends still unbalanced, the joined text is used as it is.
        i = j - 1;
        addArgument(joined.toString(), result);
        continue;
      }
      // A balanced quoted piece is split only when a space and a valid option name appear inside
      // it; all other pieces pass through unchanged.
      if (startsWithQuote(arg) && hasBalancedQuotes(arg) && findOptionStart(arg) >= 0) {
        addArgument(arg, result);
        continue;
      }
      result.add(arg);
    }
    return result;
  }

  private static void addArgument(String arg, List<String> out) {
    if (!startsWithQuote(arg)) {
      out.add(arg);
      return;
    }
    String inner = arg.substring(1);
    boolean quotedEnd = inner.endsWith("\"");
    if (quotedEnd)
      inner = inner.substring(0, inner.length() - 1);
    int optionStart = findOptionStart(inner);
    if (optionStart < 0) {
      out.add(arg);
      return;
    }
    String value = inner.substring(0, optionStart).trim();
    out.add("\"" + value + "\"");
    inner = inner.substring(optionStart).trim();
    splitOptions(inner, out);
  }

  /**
   * Returns the index of the space before the first " --name" that matches optionPattern, or -1;
   * the loop bound keeps i + 2 inside the string.
   */
  private static int findOptionStart(String text) {
    for (int i = 0; i < text.length() - 2; i++) {
      if (text.charAt(i) == ' ' && text.charAt(i + 1) == '-' && text.charAt(i + 2) == '-') {
        Matcher matcher = optionPattern.matcher(text.substring(i + 1));
        if (matcher.lookingAt())
          return i;
      }
    }
    return -1;
  }

  /**
   * Reads option names left to right: a name followed directly by "--" is a flag without value, a
   * quoted value runs to the next quote and is re-quoted, and text not starting with a valid name
   * is added trimmed and ends the scan.
   */
  private static void splitOptions(String text, List<String> out) {
    int i = 0;
    int end = text.length();
    while (i < end) {
      while (i < end && text.charAt(i) == ' ')
        i++;
      if (i >= end)
        break;
      Matcher matcher = optionPattern.matcher(text).region(i, end);
      if (!matcher.lookingAt()) {
        out.add(text.substring(i).trim());
        break;
      }
      out.add(matcher.group());
      i = matcher.end();
      while (i < end && text.charAt(i) == ' ')
        i++;
      if (i >= end)
        break;
      if (text.charAt(i) == '-' && i + 1 < end && text.charAt(i + 1) == '-')
        continue;
      if (text.charAt(i) == '"') {
        i++;
        int k = i;
        while (i < end && text.charAt(i) != '"')
          i++;
        String quoted = text.substring(k, i);
        out.add("\"" + quoted + "\"");
        if (i < end && text.charAt(i) == '"') {
          i++;
          continue;
        }
        continue;
      }
      // Unquoted value: runs until whitespace followed by the next option
      int k = i;
      while (i < end) {
        if (text.charAt(i) == ' ') {
          int m = i + 1;
          while (m < end && text.charAt(m) == ' ')
            m++;
          if (m < end && text.charAt(m) == '-' && m + 1 < end && text.charAt(m + 1) == '-')
            break;
        }
        i++;
      }
      out.add(text.substring(k, i));
    }
  }

  private static boolean startsWithQuote(String text) {
    return (!text.isEmpty() && text.charAt(0) == '"');
  }

  private static boolean hasBalancedQuotes(CharSequence text) {
    int quotes = 0;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '"')
        quotes++;
    }
    return (quotes % 2 == 0);
  }
}
