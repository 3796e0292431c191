package prophecy.m.m15;

import java.awt.Font;

import javax.swing.JTextArea;

/** A read-only pane showing text in a monospaced font. */
public class SourcePane extends JTextArea {
    public SourcePane() {
        setEditable(false);
        setFont(new Font("Monospaced", Font.PLAIN, 12));
    }
}
