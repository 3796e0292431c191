package prophecy.common;

import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** A scrolling, read-only text log. */
public class LogView extends JScrollPane {
    private JTextArea textArea = new JTextArea();

    public LogView() {
        textArea.setEditable(false);
        setViewportView(textArea);
    }

    /** Appends the text as a line and scrolls to it. */
    public void logText(String text) {
        textArea.append(text.endsWith("\n") ? text : text + "\n");
        textArea.setCaretPosition(textArea.getDocument().getLength());
    }

    public void setTextFont(Font font) {
        textArea.setFont(font);
    }
}
