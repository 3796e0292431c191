/*
 * Converts text to and from double-quoted literals, escaping quote, backslash, newline, carriage
 * return and tab with a backslash. quote always gives a string that isQuoted accepts. unquote
 * drops the outer characters without checking them and undoes the escapes.
 */
package prophecy.m.m15;

/** Java-style string literals: quote and unquote are inverses. */
public class M15Util {
    public static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
            case '"': b.append("\\\""); break;
            case '\\': b.append("\\\\"); break;
            case '\n': b.append("\\n"); break;
            case '\r': b.append("\\r"); break;
            case '\t': b.append("\\t"); break;
            default: b.append(c);
            }
        }
        return b.append('"').toString();
    }

    public static boolean isQuoted(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"");
    }

    public static String unquote(String s) {
        StringBuilder b = new StringBuilder();
        // Skips the first and last characters, so any string shorter than 2 gives an empty result.
        for (int i = 1; i < s.length() - 1; i++) {
            char c = s.charAt(i);
            // An escape needs a character after it inside the quotes, so a backslash just before
            // the closing quote is kept as is. Any escaped character other than n, r and t stands
            // for itself, which covers the quote and the backslash.
            if (c == '\\' && i + 1 < s.length() - 1) {
                c = s.charAt(++i);
                c = c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c;
            }
            b.append(c);
        }
        return b.toString();
    }
}
