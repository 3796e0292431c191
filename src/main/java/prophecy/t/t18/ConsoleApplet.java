/*
 * Applet that fills its area with a socket console connected to port 400 on the host the page was
 * loaded from.
 */
package prophecy.t.t18;

import java.applet.Applet;
import java.awt.BorderLayout;

import prophecy.common.socket.ObjectURL;
import prophecy.m.m22.StandardBotGUI;
import prophecy.t.t07.SocketConsole;

////////////////////////////////////////////////////////////////////////////////
// Applet showing a socket console connected to the page's host
////////////////////////////////////////////////////////////////////////////////

public class ConsoleApplet extends Applet {

  @Override
  public void init() {
    String host = getDocumentBase().getHost();
    
    // A page opened from a local file has an empty host, so localhost is used instead.
    if ("".equals(host)) {
      host = "localhost";
    }
    
    StandardBotGUI gui = SocketConsole.make(new ObjectURL("obj:socket[" + host + ":400]"));
    setLayout(new BorderLayout());
    add(gui);
    gui.focus();
  }
}
