package drjava.util;

import javax.swing.JFrame;

/** Hook installed with GUIUtil.setCustomGUI; called for every frame before GUIUtil shows it. */
public class CustomGUI {
    /** By default a frame that has no size yet is packed. */
    public void prepareForDisplay(JFrame frame) {
        GUIUtil.packIfUnsized(frame);
    }
}
