package prophecy.common.gui;

import java.util.List;

import javax.swing.JMenuItem;

/** Supplies the items of a popup menu. */
public interface MenuProvider {
    List<JMenuItem> getMenuItems();
}
