/*
 * Reads a socket's lines on a background thread into a list that another thread drains with flush.
 * closed and closedCleanly record how the reading ended. All shared state is read and written
 * under the object's lock.
 */
package prophecy.t.t07;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.socket.SocketHandler;

/**
 * Handles a socket connection by reading lines and buffering them until it is requested to flush.
 */
public class InputBuffer {

  private SocketHandler socketHandler;
  private List<String> lines = new ArrayList<String>();
  private boolean closed, closedCleanly;

  public InputBuffer(SocketHandler socketHandler) {
    this.socketHandler = socketHandler;
  }

  public void startThread() {
    new Thread() {
      public void run() {
        try {
          while (true) {
            String line = socketHandler.readLine();
            // A null line means the stream ended, which counts as a clean close.
            if (line == null) {
              setClosedCleanly(true);
              break;
            }
            addLine(line);
          }
        } catch (RuntimeException e) {
          // An exception raised after the socket was closed locally is treated as the expected
          // end; any other exception is rethrown and ends the thread.
          if (!socketHandler.isClosed()) throw e;
        } finally {
          // closed is set on every exit path; a socket that is already closed counts as clean, for
          // example when the console closed it itself.
          if (socketHandler.isClosed()) setClosedCleanly(true);
          setClosed(true);
        }
      }
    }.start();
  }

  private synchronized void addLine(String s) {
    lines.add(s);
  }

  public synchronized List<String> flush() {
    // Hand over the list itself and start a new one, so the caller owns the returned lines and no
    // line is returned twice.
    List<String> flushed = lines;
    lines = new ArrayList<String>();
    return flushed;
  }

  public synchronized boolean isClosed() {
    return closed;
  }

  private synchronized void setClosed(boolean closed) {
    this.closed = closed;
  }

  public synchronized boolean isClosedCleanly() {
    return closedCleanly;
  }

  private synchronized void setClosedCleanly(boolean closedCleanly) {
    this.closedCleanly = closedCleanly;
  }
}
