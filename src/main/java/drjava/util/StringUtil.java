package drjava.util;

import java.util.Arrays;
import java.util.List;

public class StringUtil {
    public static String join(String separator, List<String> parts) {
        return String.join(separator, parts);
    }

    public static String join(String separator, String[] parts) {
        return join(separator, Arrays.asList(parts));
    }

    /** Rounded to the given number of decimals, in the default locale (25.0 with 1 decimal is "25.0"). */
    public static String formatDouble(double d, int decimals) {
        return String.format("%." + decimals + "f", d);
    }

    /** A probability as a percentage number without "%": 0.75 gives "75.0" with 1 decimal. */
    public static String formatProbability(double p, int decimals) {
        return formatDouble(p * 100, decimals);
    }

    public static String maxLength(int max, String s) {
        return s == null || s.length() <= max ? s : s.substring(0, max);
    }

    public static String escapeHtml(String s) {
        StringBuilder buf = new StringBuilder();
        for (char c : s.toCharArray())
            switch (c) {
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '&': buf.append("&amp;"); break;
                case '"': buf.append("&quot;"); break;
                default: buf.append(c);
            }
        return buf.toString();
    }

    public static String firstToUpper(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    public static boolean isInteger(String s) {
        return s != null && s.matches("-?\\d+");
    }

    /** A count with its noun, e.g. n(2, "server") is "2 servers", n(1, "server") is "1 server". */
    public static String n(int count, String noun) {
        return count + " " + (count == 1 ? noun : noun + "s");
    }
}
