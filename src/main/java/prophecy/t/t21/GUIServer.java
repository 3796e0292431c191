/*
 * Installs a tray icon with an Exit item, then starts a DialogServer on the given port, guarded by
 * LocalCallsOnly. Each call gets its own CallHandler, with its own list of frames and a command
 * loop for creating frames, sleeping, querying visibility, showing the newest frame and adding
 * buttons to it. Frames are numbered from 1 in creation order. When a call's loop ends, every
 * frame it created is disposed.
 */
package prophecy.t.t21;

import drjava.util.GUIUtil;
import drjava.util.LetterLayout;
import drjava.util.MultiCoreUtil;
import drjava.util.Tree;

import java.awt.AWTException;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;

import prophecy.common.Prophecy;
import prophecy.common.socket.DialogServer;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;
import prophecy.m.m26.ProphecyJarMaker;
import prophecy.t.t06.Cmd;
import prophecy.t.t06.TreeCLI;
import prophecy.t.t11.LocalCallsOnly;

////////////////////////////////////////////////////////////////////////////////
// Java-side server for GUI commands used by Safe Lua scripts
////////////////////////////////////////////////////////////////////////////////

public class GUIServer {
  
  /**
   * Shared by the tray tooltip and the server socket, so a change must happen before main runs.
   */
  static int port = 9998;

  public static void main(String[] args) throws Exception {
    // Runs outside the try, so an unsupported tray or AWTException ends main before the server
    // starts.
    installTrayIcon();

    try {
      new GUIServer().start();
    } catch (Throwable t) {
      t.printStackTrace();
      // Exits with status 0 even when startup failed.
      System.exit(0);
    }
  }
  
  private static void installTrayIcon() throws AWTException {  
   if(!SystemTray.isSupported()) 
     throw new RuntimeException("System tray not supported");
   SystemTray tray = SystemTray.getSystemTray();
   
   PopupMenu popup = new PopupMenu();
   MenuItem miExit = new MenuItem("Exit");
   miExit.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      // Exit ends the whole VM, closing the server and every connection's frames.
      System.exit(0);
    }
   });
   popup.add(miExit);
   TrayIcon trayIcon = new TrayIcon(Prophecy.happyIcon().getImage(), "Java GUI Server for Safe Lua (listening on port " + port + ")", popup);
   trayIcon.setImageAutoSize(true);
   tray.add(trayIcon);
   trayIcon.displayMessage("Safe Lua", "Java GUI Server started", TrayIcon.MessageType.INFO);
  }
  
  public void start() throws IOException {
    // The wrapper builds a fresh CallHandler for every call, so frame lists are never shared
    // between connections.
    SocketCallable callHandler = new SocketCallable() {
      public void takeCall(SocketHandler handler) {
        new CallHandler().takeCall(handler);
      }
    };
    
    DialogServer server = new DialogServer(port, callHandler);
    server.addGuard(new LocalCallsOnly());
    server.start();
    System.out.println("Listening on port " + port);
  }
  
  class CallHandler implements SocketCallable {
    /**
     * Position plus one is the frame number that CmdFrame reports and CmdIsVisible takes.
     */
    List<JFrame> frames = new ArrayList<JFrame>();
    
    class CmdFrame extends Cmd {
      public void run(Tree input, SocketHandler handler) {
        JFrame frame = new JFrame("Safe-Lua-with-Swing-UI!");
        frames.add(frame);
        
        frame.setSize(500, 400);
        frame.getContentPane().setLayout(LetterLayout.stalactite().setBorder(10));
        GUIUtil.centerOnScreen(frame);
        
        // Replies with the new frame's number, the list size: the second frame created gives 2.
        // The frame stays hidden until a show command.
        handler.ok(new Tree(frames.size()));
      }
    }
    
    class CmdSleep extends Cmd {
      public void run(Tree input, SocketHandler handler) {
        // The argument is in milliseconds and blocks this connection's loop for that long.
        MultiCoreUtil.sleep(input.getInt(0));
        handler.ok();
      }
    }    

    class CmdIsVisible extends Cmd {
      public void run(Tree input, SocketHandler handler) {
        // Number 1 maps to index 0. A number outside 1 to the frame count makes get throw
        // IndexOutOfBoundsException.
        boolean visible = frames.get(input.getInt(0) - 1).isVisible();
        handler.ok(new Tree(visible));
      }
    }
 
    class CmdShow extends Cmd {
      public void run(Tree input, SocketHandler handler) {
        // Always acts on the most recently created frame. With no frames the index is -1, and get
        // throws.
        frames.get(frames.size() - 1).setVisible(true);
        handler.ok();
      }
    }
        
    class CmdButton extends Cmd {
      public void run(Tree input, SocketHandler handler) {
        frames.get(frames.size() - 1).getContentPane().add(new JButton("Anonymous button"));
        handler.ok();
      }
    }

    public void takeCall(SocketHandler handler) {
      TreeCLI cli = new TreeCLI();
      cli.addStandardCmds();
      cli.addCmd(new CmdFrame());
      cli.addCmd(new CmdSleep());
      cli.addCmd(new CmdIsVisible());
      cli.addCmd(new CmdShow());
      cli.addCmd(new CmdButton());
      // Catching Throwable means closeFrames still runs when the loop fails.
      try {
        cli.loop(handler);
      } catch (Throwable e) {
        e.printStackTrace();
      }

      closeFrames();
    }
    
    private void closeFrames() {
      for (JFrame frame: frames) {
        frame.dispose();
      }
    }
  }


  // Only run this if run from command line
  ////////////////////////////////////////////////////////////////////////////////
  
  public static class MakeJar {
    public static void main(String[] args) throws IOException {
      // Packages GUIServer into a standalone jar.
      ProphecyJarMaker.makeJar("standalone/GUIServer.jar", GUIServer.class);
    }
  }
  
  
}
