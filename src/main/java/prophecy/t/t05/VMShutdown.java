/*
 * Ends the whole JVM when a caller sends exactly "shutdown", after replying OK and closing the
 * socket; any other line is ignored.
 */
package prophecy.t.t05;

import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;

public class VMShutdown implements SocketCallable {
  public void takeCall(SocketHandler socketHandler) {
    String s = socketHandler.readLine();
    if ("shutdown".equals(s)) {
      socketHandler.println("OK, shutting down");
      socketHandler.close();
      System.out.println("Shutting down");
      System.exit(0);
    }
  }
}
