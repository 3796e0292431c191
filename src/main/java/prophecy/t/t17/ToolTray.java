/*
 * Initializes Prophecy, installs a tray icon with a tooltip, and then turns off automatic exit so
 * the VM stays alive with only the icon. The nested MakeJar entry point packages ToolTray into a
 * standalone jar.
 */
package prophecy.t.t17;

import drjava.util.Errors;

import java.awt.AWTException;
import java.io.IOException;

import prophecy.common.Prophecy;
import prophecy.m.m26.ProphecyJarMaker;
import prophecy.t.t07.VMTrayIcon;

////////////////////////////////////////////////////////////////////////////////
// Test of tray tool-tip idea
////////////////////////////////////////////////////////////////////////////////

public class ToolTray {

    
  // Only run this if run from command line
  ////////////////////////////////////////////////////////////////////////////////

  public static void main(String[] args) {
    // Initialize prophecy
    Prophecy.init();
    
    try {
      VMTrayIcon trayIcon = new VMTrayIcon();
      trayIcon.setTooltip("Project Prophecy Tool Tray");
      trayIcon.install();
      
      // Reached only if the icon installed. If install throws AWTException, the error is recorded
      // and auto exit stays on.
      Prophecy.disableAutoExit();
      
    } catch (AWTException e) {
      Errors.add(e);
    }
  }

  
  public static class MakeJar {
    public static void main(String[] args) throws IOException {
      ProphecyJarMaker.makeJar("standalone/tooltray.jar", ToolTray.class);
    }
  }

}
