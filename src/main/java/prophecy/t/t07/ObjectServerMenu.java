/*
 * An AWT menu titled with the object server's URL. Its single item opens a SocketConsole window
 * connected to that server. Each click builds a new console, and so opens a new connection.
 */
package prophecy.t.t07;

import drjava.util.GUIUtil;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

import prophecy.common.socket.ObjectServer;

/** Object server menu. Displays choices for the given object server. */
public class ObjectServerMenu extends Menu {

  public ObjectServerMenu(final ObjectServer objectServer) {
    super(objectServer.getURL().toString());

    MenuItem miConsole = new MenuItem("Open console");
    miConsole.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            JFrame frame = SocketConsole.make(objectServer.getURL()).makeFrame();
            GUIUtil.showFrame(frame);
          }
        });
    add(miConsole);
  }
}
