package prophecy.m.m02;

import javax.swing.JComponent;

/**
 * Something readable as HTML, as one line, or as a Swing component.
 */
public interface Report {
    // Means to read report
    String getHtml();

    // Probably same as getHtml().to...
    String getOneLiner();

    // Putting it in GUI
    JComponent asComponent();
}
