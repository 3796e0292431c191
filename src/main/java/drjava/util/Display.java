package drjava.util;

/** A fluent text sink; indentation applies to the lines that follow. */
public interface Display {
    Display put(String s);

    /** A Displayable displays itself here, anything else is put as its text. */
    Display put(Object o);

    Display putnl(String s);

    Display nl();

    Display indent();

    Display unindent();
}
