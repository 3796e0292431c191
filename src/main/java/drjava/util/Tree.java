/*
 * Holds a term tree and converts it to and from its one-line text form. A node is either a value
 * leaf, whose value is non-null and uses the private NULL sentinel for a stored null, or a named
 * or nameless node with an ordered child list and an insertion-ordered entry map. toString walks
 * the tree through print, quoting any name that isBare rejects so it reads back as a name and not
 * as a literal, number or string. parse runs the private Parser, a recursive-descent reader with
 * one shared cursor, to rebuild the same shape. Object values passed to add go through
 * TreeUtil.objectToTree.
 */
package drjava.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A term: a name (a word, words with spaces, "#" or a class name), positional children and keyed
 * entries. A leaf may instead hold a value (int, long, double, boolean, string or null).
 * Text form, one line: {@code name(child, key=value, ...)}; strings are {@code "quoted"}, names
 * that are not plain words are {@code 'quoted'}, and a nameless tree is {@code (...)}.
 */
public class Tree implements FromTree {
    /**
     * Sentinel for a stored null, so that value == null can mean "not a value leaf" while a null
     * leaf still counts as a value.
     */
    private static final Object NULL = new Object();
    /**
     * Matches whole and decimal numbers with an optional exponent, such as -12, 3., .5 or 1e-3; a
     * name matching it would read back as a number, so isBare quotes it.
     */
    private static final Pattern NUMBER = Pattern.compile("-?\\d+|-?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?");
    /**
     * Characters that end a bare word in Parser.word and that force quoting in isBare.
     */
    private static final String SPECIAL = "(),=\"'\\";

    private String name;
    /**
     * Non-null only for value leaves; print and unquote check it before looking at name, children
     * or entries.
     */
    private Object value;
    private List<Tree> children = new ArrayList<Tree>();
    /**
     * Insertion order is kept, so the text form lists entries in the order they were added.
     */
    private Map<String, Tree> entries = new LinkedHashMap<String, Tree>();

    public Tree() {
    }

    public Tree(String name) {
        this.name = name;
    }

    /** A tree named after the class, so TreeUtil.treeToObject can find the class. */
    public Tree(Class<?> c) {
        this(c.getName());
    }

    public Tree(String name, Tree child) {
        this(name);
        add(child);
    }

    public Tree(int value) {
        this.value = value;
    }

    public Tree(double value) {
        this.value = value;
    }

    public Tree(boolean value) {
        this.value = value;
    }

    /** A string value leaf, printed as {@code "s"}; null gives a null leaf. */
    public static Tree string(String s) {
        return value(s);
    }

    static Tree value(Object v) {
        Tree t = new Tree();
        // Null becomes NULL, so the result still counts as a value leaf and prints as null.
        t.value = v == null ? NULL : v;
        return t;
    }

    /** The stored value of a value leaf (null if none or a null leaf). */
    Object getValue() {
        return value == NULL ? null : value;
    }

    boolean isValue() {
        // True for null leaves too, because they hold NULL and not null.
        return value != null;
    }

    public String getName() {
        return name;
    }

    public boolean nameIs(String s) {
        // A nameless tree matches only a null s.
        return name == null ? s == null : name.equals(s);
    }

    public Tree add(Tree child) {
        // A null child is stored as a null leaf, so print and TreeUtil.equal can recurse into
        // children without null checks.
        children.add(child == null ? value(null) : child);
        return this;
    }

    public Tree add(Object value) {
        return add(convert(value));
    }

    public Tree addString(String s) {
        return add(string(s));
    }

    /** Adds or replaces the keyed entry; a Tree value is kept by reference. */
    public Tree add(String key, Object value) {
        // Replacing an existing key keeps the key's original position in the map, and so its place
        // in the text form.
        entries.put(key, convert(value));
        return this;
    }

    public Tree setString(String key, String value) {
        return add(key, string(value));
    }

    private static Tree convert(Object value) {
        return value instanceof Tree ? (Tree) value : TreeUtil.objectToTree(value);
    }

    public void put(int i, Tree child) {
        children.set(i, child);
    }

    public Tree get(String key) {
        return entries.get(key);
    }

    public Tree get(int i) {
        // Out-of-range indexes give null instead of throwing.
        return i >= 0 && i < children.size() ? children.get(i) : null;
    }

    public Iterable<Tree> kegel() {
        // Returns the child list itself, not a copy; TreeUtil.treeToList iterates it.
        return children;
    }

    /** Number of positional children. */
    int size() {
        return children.size();
    }

    Map<String, Tree> entries() {
        return entries;
    }

    public String getString(String key) {
        return unquote(get(key));
    }

    public String getString(int i) {
        return unquote(get(i));
    }

    private static String unquote(Tree t) {
        return t == null ? null : t.unquote();
    }

    /** The string of a value leaf, or the name of a plain leaf (quotes removed); else the text form. */
    public String unquote() {
        // A value leaf gives String.valueOf of its value, so 42 gives "42", and a null leaf gives
        // null.
        if (value != null) return value == NULL ? null : String.valueOf(value);
        // A childless named leaf gives its raw name, so 'a b' gives a b without quotes; a tree
        // with children or entries gives its full text form.
        return children.isEmpty() && entries.isEmpty() ? name : toString();
    }

    public int getInt(int i) {
        // get(i) is null when out of range, so a missing child throws NullPointerException here.
        return get(i).intValue();
    }

    public Integer getInt(String key) {
        Tree t = get(key);
        // Null for a missing key or a null leaf; any other content goes through intValue, which
        // throws NumberFormatException for non-numeric text.
        return t == null || t.value == NULL ? null : t.intValue();
    }

    public int getInt(String key, int dflt) {
        Integer i = getInt(key);
        // The default covers both a missing key and a null leaf.
        return i == null ? dflt : i;
    }

    public Double getDouble(String key) {
        Tree t = get(key);
        return t == null || t.value == NULL ? null : t.doubleValue();
    }

    public long getLong(String key) {
        Tree t = get(key);
        // Unlike getInt and getDouble, a missing key or null leaf gives 0 and not null.
        return t == null || t.value == NULL ? 0 : t.longValue();
    }

    public Object getObject(String key) {
        return TreeUtil.treeToObject(get(key));
    }

    public Object getObject() {
        return TreeUtil.treeToObject(this);
    }

    public int intValue() {
        // Number values narrow directly; any other tree goes through unquote and trim, so a string
        // leaf " 7 " gives 7 and a name leaf x throws NumberFormatException.
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(unquote().trim());
    }

    public long longValue() {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(unquote().trim());
    }

    public double doubleValue() {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(unquote().trim());
    }

    /** Makes this tree a copy of the other tree's contents (children are shared). */
    public void fromTree(Tree tree) {
        name = tree.name;
        value = tree.value;
        // Copying the list and map keeps later adds to either tree from affecting the other; the
        // child trees themselves stay shared.
        children = new ArrayList<Tree>(tree.children);
        entries = new LinkedHashMap<String, Tree>(tree.entries);
    }

    // ---- text form ----

    public String toString() {
        StringBuilder buf = new StringBuilder();
        print(buf);
        return buf.toString();
    }

    private void print(StringBuilder buf) {
        if (value != null) {
            // Strings are quoted and escaped; numbers and booleans print through toString, such as
            // 2.5, NaN or true, which parse reads back as literals and numbers.
            buf.append(value == NULL ? "null" : value instanceof String ? quoteString((String) value) : value.toString());
            return;
        }
        if (name != null) buf.append(printName(name));
        // A named leaf prints as its name alone, while a nameless tree always gets parentheses, so
        // an empty one prints as ().
        if (name != null && children.isEmpty() && entries.isEmpty()) return;
        buf.append('(');
        boolean first = true;
        for (Tree child : children) {
            if (!first) buf.append(", ");
            first = false;
            child.print(buf);
        }
        for (Map.Entry<String, Tree> e : entries.entrySet()) {
            if (!first) buf.append(", ");
            first = false;
            // Keys get the same quoting as names, so a key such as 'a b' reads back as a key.
            buf.append(printName(e.getKey())).append('=');
            e.getValue().print(buf);
        }
        buf.append(')');
    }

    private static String printName(String s) {
        return isBare(s) ? s : quote(s, '\'');
    }

    private static boolean isBare(String s) {
        // A name that would read back as something else must be quoted: empty, with leading or
        // trailing spaces (Parser.word trims), number-like such as 12, or a literal such as true,
        // so the name 12 prints as '12'.
        if (s.isEmpty() || !s.trim().equals(s) || NUMBER.matcher(s).matches() || literal(s) != null) return false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Control characters and SPECIAL characters would end or break a bare word.
            if (c < 32 || c == 127 || SPECIAL.indexOf(c) >= 0) return false;
        }
        return true;
    }

    /** Value of the word tokens true, false, null, NaN, Infinity, -Infinity; null for others. */
    private static Object literal(String s) {
        switch (s) {
            case "true": return Boolean.TRUE;
            case "false": return Boolean.FALSE;
            // Returns the sentinel because null here means "not a literal".
            case "null": return NULL;
            case "NaN": return Double.NaN;
            case "Infinity": return Double.POSITIVE_INFINITY;
            case "-Infinity": return Double.NEGATIVE_INFINITY;
            default: return null;
        }
    }

    /** A double-quoted, escaped string literal on one line; the inverse of parse(..).unquote(). */
    public static String quoteString(String s) {
        return quote(s, '"');
    }

    private static String quote(String s, char q) {
        StringBuilder buf = new StringBuilder().append(q);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Only the quote character in use is escaped, so a double quote inside a single-quoted
            // name stays as it is.
            if (c == q || c == '\\') buf.append('\\').append(c);
            else if (c == '\n') buf.append("\\n");
            else if (c == '\r') buf.append("\\r");
            else if (c == '\t') buf.append("\\t");
            else if (c < 32 || c == 127 || c == '\u2028' || c == '\u2029') buf.append(String.format("\\u%04x", (int) c));
            else buf.append(c);
        }
        return buf.append(q).toString();
    }

    /** Parses the text form; null for blank text. */
    public static Tree parse(String text) {
        Parser p = new Parser(text);
        p.skip();
        // Empty or whitespace-only text gives null.
        if (p.pos >= text.length()) return null;
        Tree t = p.tree();
        p.skip();
        // Only one tree is allowed: for "a() b", the text b after a() raises this error.
        if (p.pos < text.length()) throw p.error("end of text expected");
        return t;
    }

    /**
     * Recursive-descent reader; pos is the shared cursor, and each method advances it past what it
     * consumed.
     */
    private static class Parser {
        final String s;
        int pos;

        Parser(String s) {
            this.s = s;
        }

        void skip() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
        }

        boolean at(char c) {
            skip();
            // Skips whitespace first, then tests the next character without consuming it.
            return pos < s.length() && s.charAt(pos) == c;
        }

        RuntimeException error(String msg) {
            return new IllegalArgumentException(msg + " at " + pos + " in: " + s);
        }

        Tree tree() {
            skip();
            Tree t;
            // A double-quoted string is always a value leaf and takes no argument list.
            if (at('"')) return value(quoted());
            // A single-quoted token is always a name, even when its text looks like a number or
            // literal.
            if (at('\'')) t = new Tree(quoted());
            else if (at('(')) t = new Tree();
            else {
                // A bare word runs up to the next SPECIAL character and is trimmed, so "foo
                // bar(x)" gives a tree named foo bar.
                String w = word();
                if (w.isEmpty()) throw error("tree expected");
                Object lit = literal(w);
                // Literals and numbers are recognised only in bare words; they become value
                // leaves, and any following '(' is left for the caller to reject.
                if (lit != null) return value(lit);
                if (NUMBER.matcher(w).matches()) return value(number(w));
                t = new Tree(w);
            }
            // The argument list is optional after a name; a nameless tree has reached here with
            // the cursor on '('.
            if (at('(')) {
                pos++;
                // An empty list is allowed, so parse("()") gives an empty nameless tree.
                if (at(')')) { pos++; return t; }
                do {
                    item(t);
                } while (at(',') && ++pos > 0);
                if (!at(')')) throw error("')' expected");
                pos++;
            }
            return t;
        }

        void item(Tree t) {
            // The start position is kept so that a word read as a possible key can be read again
            // as a tree when no '=' follows.
            int start = pos;
            skip();
            // A double quote or '(' cannot begin a key, so such an item is read as a tree;
            // single-quoted and bare words may be keys.
            String key = at('\'') ? quoted() : at('"') || at('(') ? null : word();
            if (key != null && at('=')) {
                pos++;
                t.add(key, tree());
            } else {
                // Rewinds so tree() reads the word again: in f(x, y=1), x has no '=' and becomes a
                // child name leaf.
                pos = start;
                t.add(tree());
            }
        }

        String word() {
            int start = pos;
            while (pos < s.length() && SPECIAL.indexOf(s.charAt(pos)) < 0) pos++;
            // Trimming drops spaces before a SPECIAL character, so "a ( b )" reads the names a and
            // b.
            return s.substring(start, pos).trim();
        }

        String quoted() {
            // The opening character, a double or single quote, is also the closing one.
            char q = s.charAt(pos++);
            StringBuilder buf = new StringBuilder();
            while (true) {
                if (pos >= s.length()) throw error("unterminated quote");
                char c = s.charAt(pos++);
                if (c == q) return buf.toString();
                if (c != '\\') { buf.append(c); continue; }
                if (pos >= s.length()) throw error("unterminated quote");
                c = s.charAt(pos++);
                // n, r, t and u are decoded; any other escaped character stands for itself, which
                // covers an escaped backslash or quote.
                switch (c) {
                    case 'n': buf.append('\n'); break;
                    case 'r': buf.append('\r'); break;
                    case 't': buf.append('\t'); break;
                    // Reads exactly four hex digits; fewer remaining characters throw
                    // StringIndexOutOfBoundsException and not a parse error.
                    case 'u': buf.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16)); pos += 4; break;
                    default: buf.append(c);
                }
            }
        }

        static Object number(String w) {
            // Whole numbers become an Integer when they fit and a Long otherwise, so 3000000000
            // gives a Long; a number with a point or exponent becomes a Double, and a whole number
            // beyond long range throws NumberFormatException.
            if (w.matches("-?\\d+")) {
                long l = Long.parseLong(w);
                return l == (int) l ? (Object) (int) l : (Object) l;
            }
            return Double.parseDouble(w);
        }
    }
}
