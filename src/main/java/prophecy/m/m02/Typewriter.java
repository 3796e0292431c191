/*
 * Collects sentences and lines into an HTML buffer and serves it as a whole document, as one line
 * of text, or as a scrolling white label. Sentences get an optional elapsed-time stamp, closing
 * punctuation and a capital first letter before they are appended as lines. The static helpers
 * build wording for those sentences.
 */
package prophecy.m.m02;

import drjava.util.ObjectUtil;
import drjava.util.StringUtil;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/*

* toText: text representation only
* listening to multiple sources

*/

public class Typewriter implements Report {

/**
 * Holds body markup only; getHtml adds the html wrapper each time it is called.
 */
private StringBuilder stringBuilder = new StringBuilder();

    private boolean timestamps;
    private long startTime;
    private Font font;

    public Typewriter() {
    }

    public static String plural(String word) {
        // Appends "s" only, with no irregular forms.
        return word + "s";
    }

    public void addHeading(String heading) {
        stringBuilder.append("<h3>" + heading + "</h3>");
    }

    public void addSentence(String s) {
        if (timestamps) {
            // Whole seconds since startTime, e.g. 125 s gives mins 2 and secs 5, printed as
            // [T+2:05].
            int secs = (int) ((System.currentTimeMillis() - startTime) / 1000);
            int mins = secs / 60;
            secs %= 60;
            stringBuilder.append("[T+" + mins + ":" + (secs < 10 ? "0" : "") + secs + "] ");
        }
        // Adds a period unless the sentence already ends in ".", "!", "?" or ":", so "Analysis:"
        // stays as it is.
        if (!s.endsWith(".") && !s.endsWith("!") && !s.endsWith("?") && !s.endsWith(":")) {
            s += ".";
        }
        s = StringUtil.firstToUpper(s);
        addLine(s);
    }

    // TODO Make a Style that takes the color?
    public void addLine(String line) {
        stringBuilder.append(line + "<br>");
    }

    // TODO Escaping?
    public void addHTML(String html) {
        stringBuilder.append(html + "\n");  // TODO Newline?
    }

    public String getHtml() {
        String html = stringBuilder.toString();    // TODO Faster
        return "<html>" + html + "</html>";
    }

    public static String quote(Object o) {
        String s = ObjectUtil.nice(o);
        // Integers print bare and everything else is quoted, e.g. 42 stays 42 and clock becomes
        // "clock".
        if (StringUtil.isInteger(s)) {
            return s;
        }
        return "\"" + s + "\"";
    }

    public String getOneLiner() {
        // Turns line breaks into spaces; other tags stay.
        return stringBuilder.toString().replace("<br>", " ");
    }

    public void setTimestamps(boolean timestamps, long startTime) {
        this.timestamps = timestamps;
        this.startTime = startTime;
    }

    /* Components */

    public JComponent asComponent() {
        JComponent component = makeScrollableComponent();
        return new JScrollPane(component);
    }

    protected JComponent makeScrollableComponent() {
        JLabel label = new JLabel(getHtml());
        label.setBackground(Color.white);
        label.setOpaque(true);
        label.setVerticalAlignment(JLabel.TOP);
        label.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        if (font != null) {
            label.setFont(font);
        }
        return label;
    }

    public String cut(String s, int maxLength) {
        if (s.length() <= maxLength) {
            return s;
        } else {
            // E.g. cut("abcdef", 3) gives "abc...", so the result can be three characters longer
            // than maxLength.
            return s.substring(0, maxLength) + "...";
        }
    }

    public Report getReport() {
        return this;
    }

    /* Testing */

    public void setFont(Font font) {
        this.font = font;
    }

    public boolean resultEquals(Typewriter typewriter) {
        // Equal when the rendered HTML matches and both fonts are equal or both unset.
        return getHtml().equals(typewriter.getHtml()) && ObjectUtil.equal(font, typewriter.getFont());
    }

    public Font getFont() {
        return font;
    }
}
