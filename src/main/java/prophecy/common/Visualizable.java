package prophecy.common;

import javax.swing.JComponent;

/** Something that can show itself; visualize() may return null. */
public interface Visualizable {
    JComponent visualize();
}
