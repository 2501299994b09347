/*
 * A property file that cannot become a rule; the message names the file, its pack and the line
 * (index -1 when the problem has no line).
 */
package app.shared;

public final class RuleParseException extends Exception {

    public RuleParseException(String message, PackFile pack, int index) {
        super(message + " in " + pack.location + " of " + pack.name + (index != -1 ? " @L" + index : ""));
    }

}
