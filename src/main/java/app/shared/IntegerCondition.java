/*
 * Condition on a whole number taken from the context. The argument is one number, or with ranges
 * allowed min-max, min- or -max; with percentages allowed a trailing % makes the bounds a share
 * of getMaxDamage. Negative numbers only where allowed. A bad number raises RuleParseException at
 * the argument's index. Subclasses supply the number through computeDamage.
 */
package app.shared;

import lombok.SneakyThrows;

public abstract class IntegerCondition extends RuleCondition {

    private final boolean ranges, negatives, percentages;
    protected int value;
    private boolean range, percentage;
    private int min, max;

    protected IntegerCondition(boolean ranges, boolean negatives, boolean percentages) {
        this.ranges = ranges;
        this.negatives = negatives;
        this.percentages = percentages;
    }

    protected int computeDamage(ModelContext context) {
        throw new AssertionError("Not implemented by this condition");
    }

    protected int getMaxDamage(ModelContext context) {
        throw new AssertionError("Not implemented by this condition");
    }

    @Override
    @SneakyThrows
    public void load(ArgumentEntry arg, PackFile pack) {
        String text = arg.getValue();
        if (percentages && text.endsWith("%")) {
            percentage = true;
            text = text.substring(0, text.length() - 1);
        }
        // With negatives allowed a leading '-' is a sign, so the range dash is looked for after it.
        int dash = ranges ? text.indexOf('-', negatives ? 1 : 0) : -1;
        try {
            if (dash < 0) {
                value = parse(text);
            } else {
                // Example: 5- gives 5 up, -5 gives up to 5 when negatives are not allowed.
                range = true;
                min = dash == 0 ? Integer.MIN_VALUE : parse(text.substring(0, dash));
                max = dash == text.length() - 1 ? Integer.MAX_VALUE : parse(text.substring(dash + 1));
            }
        } catch (NumberFormatException e) {
            throw new RuleParseException("Invalid number " + arg.getValue(), pack, arg.getIndex());
        }
    }

    private int parse(String text) {
        int number = Integer.parseInt(text);
        if (number < 0 && !negatives)
            throw new NumberFormatException();
        return number;
    }

    @Override
    public boolean matches(ModelContext context) {
        long number = computeDamage(context);
        long scale = 1;
        if (percentage) {
            // Compares damage * 100 with percent * max damage, so 10 of 100 lies in 0-50%.
            number *= 100;
            scale = getMaxDamage(context);
        }
        return range ? number >= min * scale && number <= max * scale : number == value * scale;
    }

}
