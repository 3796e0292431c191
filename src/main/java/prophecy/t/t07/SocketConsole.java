/*
 * Builds a chat-style console over a socket. Each line the user types is written straight to the
 * socket. An InputBuffer thread collects the server's lines, and the GUI pulls them through
 * getAndClearOutput. When the console is removed from its window, the socket is closed.
 */
package prophecy.t.t07;

import drjava.util.AnalogSet;
import drjava.util.Tree;

import java.awt.Font;
import java.util.List;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketHandler;
import prophecy.m.m22.Bot;
import prophecy.m.m22.ChatRenderer;
import prophecy.m.m22.StandardBotGUI;
import prophecy.t.t04.Contacter;

/** Creates a console for connecting with a {@link prophecy.common.socket.ObjectServer}. */
public class SocketConsole {
  /**
   * Creates a console (BotGUI) for operating with the server at the given URL. The BotGUI is a
   * console that opens a socket to the given address and sends commands to and from the console
   * through the socket.
   */
  public static StandardBotGUI make(ObjectURL url) {
    // The connection is opened at once, before any window exists.
    final SocketHandler socketHandler = new Contacter(url).callJ();

    final InputBuffer inputBuffer = new InputBuffer(socketHandler);
    // Start reading before the GUI is built, so lines that arrive early are buffered rather than
    // lost.
    inputBuffer.startThread();

    Bot consoleBot =
        new Bot() {
          // Remembers that the end notice was already added, so the notice appears only once.
          boolean closed;

          public void timePasses(AnalogSet<Tree> t, double seconds) {}

          public void userSays(String s) {
            socketHandler.println(s);
          }

          public List<String> getAndClearOutput() {
            List<String> lines = inputBuffer.flush();
            if (inputBuffer.isClosed() && !closed) {
              closed = true;
              // The angle brackets are written as HTML entities because the renderer treats text
              // as HTML; a broken stream shows as "<< connection lost >>".
              lines.add(
                  "&lt;&lt; connection "
                      + (inputBuffer.isClosedCleanly() ? "closed" : "lost")
                      + " &gt;&gt;");
            }
            return lines;
          }
        };

    StandardBotGUI gui = new StandardBotGUI();
    // Sets the GUI's timestep to 250.
    gui.setTimestep(250);
    gui.init(consoleBot, url.toString());
    gui.setSize(750, 600);
    gui.setChatFont(new Font("Book Antiqua", Font.PLAIN, 18));
    gui.getChatPanel()
        .setRenderer(
            new ChatRenderer() {
              public String renderMessage(String nick, String text) {
                String color;
                // Lines from "User" are drawn black; everything else, including the end notice, is
                // drawn red.
                if (nick.equals("User")) color = "#000000";
                else color = "#FF0000";
                // The text is inserted without escaping, so markup in server lines is rendered as
                // HTML.
                return "<font color=" + color + ">" + text + "</font> ";
              }
            });
    gui.getChatPanel().setInset(10);
    gui.addAncestorListener(
        new AncestorListener() {
          public void ancestorAdded(AncestorEvent event) {}

          // Closing the socket here also ends the InputBuffer thread, which then counts the close
          // as clean.
          public void ancestorRemoved(AncestorEvent event) {
            System.out.println("SocketConsole: Closing connection");
            socketHandler.close();
          }

          public void ancestorMoved(AncestorEvent event) {}
        });

    return gui;
  }
}
