/*
 * Writes text to a PrintStream, adding two spaces per indent level only at the start of a line.
 * The lineStart flag records whether the next put begins a new line, and nl sets it again.
 * Displayable objects render themselves through this same display, so they share its indentation.
 */
package drjava.util;

import java.io.PrintStream;

/** Writes to a stream, flushing after each line. */
public class StreamDisplay implements Display {
    private static final String INDENT = "  ";
    private final PrintStream out;
    private int indent;
    private boolean lineStart = true;

    public StreamDisplay(PrintStream out) {
        this.out = out;
    }

    public Display put(String s) {
        if (lineStart)
            for (int i = 0; i < indent; i++) out.print(INDENT);
        // Cleared after indenting so that later puts on the same line are not indented again.
        lineStart = false;
        out.print(s);
        return this;
    }

    public Display put(Object o) {
        if (o instanceof Displayable)
            ((Displayable) o).display(this);
        else
            put(String.valueOf(o));
        return this;
    }

    public Display putnl(String s) {
        return put(s).nl();
    }

    public Display nl() {
        out.println();
        out.flush();
        lineStart = true;
        return this;
    }

    public Display indent() {
        indent++;
        return this;
    }

    public Display unindent() {
        if (indent > 0) indent--;
        return this;
    }
}
