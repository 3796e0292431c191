/*
 * Serves tree questions over a line-based protocol: start accepts connections on a background
 * thread and handles each one on its own thread. Each handler reads one question line, parses it
 * and passes it to the treelet together with a TreeRequest that writes each answer as a line.
 * Every client shares the single treelet, so it must tolerate concurrent calls. After serve
 * returns, the connection is closed and onClientHandled fires.
 */
package prophecy.common.comments;

import drjava.util.Errors;
import drjava.util.Log;
import drjava.util.Tree;
import drjava.util.TreeUtil;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import prophecy.common.Trigger;
import prophecy.common.socket.SocketHandler;

public class TreeServer { 
  private int port;
  private Treelet treelet;
  private ServerSocket serverSocket;

  private Trigger onClientHandled = new Trigger();
  
  public TreeServer(int port, Treelet treelet) {
    this.port = port;
    this.treelet = treelet;
  }

  public TreeServer(ServerSocket serverSocket, Treelet treelet) {
    this.serverSocket = serverSocket;
    this.treelet = treelet;
  }
  
  public void start() throws IOException {
    // Only when built with a port; the other constructor supplies a ready socket.
    if (serverSocket == null)
      serverSocket = new ServerSocket(port);
    Log.info("TreeServer listening on port "+serverSocket.getLocalPort());
    
    new Thread() {
      public void run() {
        try {
          while (true) {
            final Socket socket = serverSocket.accept();
            new Thread() { public void run() {
              try {
                handleClient(socket);
              } catch (IOException e) {
                Errors.add(e);
              }
            }}.start();
          }
        } catch (Throwable e) {
          // Any failure of accept ends the loop and stops accepting new clients.
          Errors.add(e);
        }
      }
    }.start();
  }

  /**
   * Handle one client request.
   * Note this can be a 'keepalive' mode in which the treelet answers repeatedly.
   */
  private void handleClient(Socket socket) throws IOException {
    Treelet treelet = freshTreelet();
    final SocketHandler handler = new SocketHandler(socket);
    try {
      String line = handler.readLine();
      if (line != null) {
        System.out.println("recvd: "+line);
        try {
          Tree question = TreeUtil.textToTree(line);
          Log.info("? "+question);
          treelet.serve(question, new TreeRequest() {
            @Override public void answer(Tree answer) {
              // A null answer becomes an empty line.
              String answerText = answer == null ? "" : answer.toString();
              Log.info("! "+answerText);
              handler.println(answerText);
            }
          });
        } catch (Throwable t) {
          Errors.add(t);
        }
      }
      // Also covers parse or treelet failures, which are recorded above and would otherwise leave
      // the client blocked on readLine.
      if (!handler.lineSent())
        handler.println(""); // the client is waiting for any answer!
    } finally {
      handler.close();
      onClientHandled.trigger();
    }
  }

  /**
   * Returns the same instance for every connection.
   */
  public Treelet freshTreelet() {
    return treelet;
  }

  public Trigger getOnClientHandled() {
    return onClientHandled;
  }
}
