/*
 * Subclasses fill a new JPopupMenu each time the user asks for one, and install registers the
 * helper on a component.
 */
package drjava.util;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/** A mouse listener that shows a freshly filled popup menu on the platform's popup trigger. */
public abstract class PopupMenuHelper extends MouseAdapter {
    protected abstract void fillMenu(JPopupMenu menu, Point point);

    public void install(JComponent component) {
        component.addMouseListener(this);
    }

    /**
     * Both press and release are checked because platforms differ in which one is the popup
     * trigger.
     */
    public void mousePressed(MouseEvent e) {
        maybeShow(e);
    }

    public void mouseReleased(MouseEvent e) {
        maybeShow(e);
    }

    private void maybeShow(MouseEvent e) {
        if (!e.isPopupTrigger()) return;
        JPopupMenu menu = new JPopupMenu();
        fillMenu(menu, e.getPoint());
        // A subclass can leave the menu empty to show nothing at that point.
        if (menu.getComponentCount() > 0)
            menu.show(e.getComponent(), e.getX(), e.getY());
    }
}
