package drjava.util;

import java.awt.BorderLayout;
import java.awt.Font;
import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

/** Shows (HTML) text; getText() gives back the text last set, as it was set. */
public class TextView extends JPanel {
    private final JEditorPane pane = new JEditorPane("text/html", "");
    private String text = "";

    public TextView() {
        super(new BorderLayout());
        pane.setEditable(false);
        pane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true);
        add(pane, BorderLayout.CENTER);
    }

    public TextView(String html) {
        this();
        setText(html, true);
    }

    /** Shows the text as HTML (with or without the html tags) if html is true, else as plain text. */
    public void setText(String text, boolean html) {
        this.text = text;
        String s = html ? text : nlToBr(StringUtil.escapeHtml(text));
        pane.setText(s.trim().startsWith("<html>") ? s : "<html>" + s + "</html>");
        pane.setCaretPosition(0);
    }

    public String getText() {
        return text;
    }

    public void setTextFont(Font font) {
        pane.setFont(font);
    }

    /** Empty space around the text. */
    public void setInset(int inset) {
        pane.setBorder(BorderFactory.createEmptyBorder(inset, inset, inset, inset));
    }

    public static String nlToBr(String s) {
        return s.replace("\r\n", "\n").replace("\n", "<br>");
    }

    /** Plain text (e.g. source code) as HTML keeping line breaks and indentation. */
    public static String nlToBrWithIndent(String s) {
        StringBuilder buf = new StringBuilder();
        for (String line : StringUtil.escapeHtml(s).replace("\t", "    ").split("\r?\n", -1)) {
            int i = 0;
            while (i < line.length() && line.charAt(i) == ' ') i++;
            if (buf.length() > 0) buf.append("<br>");
            for (int j = 0; j < i; j++) buf.append("&nbsp;");
            buf.append(line.substring(i));
        }
        return buf.toString();
    }
}
