/*
 * Binds F10 on a component, active whenever its window has focus, to call Prophecy.debug on the
 * given lifeform.
 */
package prophecy.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import prophecy.common.lifeform.Lifeform;

public class ProphecyGUIUtil {
    public static void registerF10(JComponent component, final Lifeform lifeform) {
        // The "debug" key links this input entry to the action below; registering again on one
        // component replaces the earlier lifeform.
        component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F10"), "debug");
        component.getActionMap().put("debug", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Prophecy.debug(lifeform);
            }
        });
    }
}
