/*
 * Puts a component in a titled frame: makeFrame only builds and packs it, while show also hands it
 * to GUIUtil.showFrame, and the one-argument show uses the component's simple class name as title.
 */
package prophecy.common;

import drjava.util.GUIUtil;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class SurfaceUtil {

    public static JFrame show(JComponent component) {
        return show(component.getClass().getSimpleName(), component);
    }

    public static JFrame show(String title, JComponent component) {
        JFrame frame = makeFrame(title, component);
        GUIUtil.showFrame(frame);
        return frame;
    }

    /** A packed frame holding the component; it is disposed on close. */
    public static JFrame makeFrame(String title, JComponent component) {
        JFrame frame = new JFrame(title);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.getContentPane().add(component);
        frame.pack();
        return frame;
    }
}
