/*
 * Starts the T05 server in this process and opens a console connected to it as the main window.
 */
package prophecy.t.t07;

import drjava.util.GUIUtil;

import java.io.IOException;

import javax.swing.JFrame;

import prophecy.common.socket.ObjectServer;
import prophecy.t.t05.ServerT05;

public class SocketConsoleTest {

  public static void main(String[] args) throws IOException {
    ObjectServer objectServer = ServerT05.start();

    JFrame frame = SocketConsole.make(objectServer.getURL()).makeFrame();
    GUIUtil.showMainFrame(frame);
  }
}
