/*
 * Sends tree-encoded questions to a line-based socket server, one line of text per tree. ask opens
 * a connection, writes the question, reads a single answer line and closes. ask_keepalive holds
 * the connection on a background thread and pushes each answer line into a Stream until the server
 * closes it or an IO error occurs.
 */
package prophecy.common.comments;

import drjava.util.Errors;
import drjava.util.Tree;
import drjava.util.TreeUtil;

import java.io.IOException;
import java.net.Socket;

import prophecy.common.socket.SocketHandler;

public class TreeClient {
  private String host;
  private int port;

  public TreeClient(String host, int port) {
    this.host = host;
    this.port = port;
  }

  public TreeClient(int port) {
    this.host = "localhost";
    this.port = port;
  }

  public Tree ask(Tree question) throws IOException {
    System.out.println("? "+question);
    SocketHandler handler = open(question);
    try {
      Tree answer = getAnswer(handler);
      System.out.println("! "+answer);
      return answer;
    } finally {
      handler.close();
    }
  }

  private Tree getAnswer(SocketHandler handler) throws IOException {
    String line = handler.readLine();
    // A connection closed without an answer yields null rather than an exception.
    return line == null ? null : TreeUtil.textToTree(line);
  }

  /**
   * Open a socket connection, send the question,
   * and return a SocketHandler ready to receive the answer.
   */
  private SocketHandler open(Tree question) throws IOException {
    Socket socket = new Socket(host, port);
    SocketHandler handler = new SocketHandler(socket);
    handler.println(question.toString());
    return handler;
  }

  public Stream<Tree> ask_keepalive(final Tree question) throws IOException {
    final Stream<Tree> stream = new Stream<Tree>();
    new Thread() { @Override public void run() {
      SocketHandler handler = null;
      try {
        handler = open(question);
        while (true) {
          String line = handler.readLine();
          System.out.println("stream: line received");
          // End of stream from the server ends the loop normally.
          if (line == null) break;
          Tree answer = TreeUtil.textToTree(line);
          stream.putIn(answer);
        }
      } catch (IOException e) {
        Errors.add(e);
      } finally {
        // Runs after both a normal end and an IO failure, so listeners get streamClosed.
        if (handler != null) handler.close();
        stream.close();
      }
    }}.start();
    return stream;
  }
}
