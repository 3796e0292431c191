/*
 * Recursive descent parser over the whitespace-free string: sum handles + and -, product * and /,
 * unary signs, parentheses and numbers, so * and / bind tighter and each level is
 * left-associative. The shared s and pos are why calculate is synchronized; leftover or unparsable
 * text throws IllegalArgumentException naming the 1-based position.
 */
package prophecy.m.m05;

/**
 * Arithmetic on decimal numbers with + - * /, parentheses and signs. Whole results print without
 * a decimal point.
 */
public class Calculator implements ICalculator {
    private String s;
    private int pos;

    public synchronized String calculate(String expression) {
        s = expression.replaceAll("\\s+", "");
        pos = 0;
        double value = sum();
        if (pos < s.length()) throw error();
        // Integral values below 1e15 print as long, e.g. 6/3 gives "2" while 1/4 gives "0.25"; 1/0
        // gives Infinity, fails the bound and prints as "Infinity".
        if (value == Math.rint(value) && Math.abs(value) < 1e15) return String.valueOf((long) value);
        return String.valueOf(value);
    }

    private double sum() {
        double value = product();
        while (pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-'))
            value = s.charAt(pos++) == '+' ? value + product() : value - product();
        return value;
    }

    private double product() {
        double value = unary();
        while (pos < s.length() && (s.charAt(pos) == '*' || s.charAt(pos) == '/'))
            value = s.charAt(pos++) == '*' ? value * unary() : value / unary();
        return value;
    }

    private double unary() {
        if (pos < s.length() && (s.charAt(pos) == '-' || s.charAt(pos) == '+'))
            return s.charAt(pos++) == '-' ? -unary() : unary();
        if (pos < s.length() && s.charAt(pos) == '(') {
            pos++;
            double value = sum();
            if (pos >= s.length() || s.charAt(pos++) != ')') throw error();
            return value;
        }
        int start = pos;
        while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) pos++;
        try {
            return Double.parseDouble(s.substring(start, pos));
        } catch (NumberFormatException e) {
            // Resets pos so the message points at where the number should have begun, e.g. "2*)"
            // reports ')' at 3.
            pos = start;
            throw error();
        }
    }

    private IllegalArgumentException error() {
        return new IllegalArgumentException("Can't calculate \"" + s + "\": unexpected "
                + (pos < s.length() ? "'" + s.charAt(pos) + "' at " + (pos + 1) : "end"));
    }
}
