/*
 * Callback pair a Stream invokes for each item and when closed.
 */
package prophecy.common.comments;

public interface StreamListener<A> {
  void dataReceived(A item);
  void streamClosed();
}
