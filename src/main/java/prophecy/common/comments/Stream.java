/*
 * Fans items out to listeners: putIn and close call each registered listener synchronously on the
 * caller's thread. Nothing is buffered, so a listener only sees items put in after it was added.
 */
package prophecy.common.comments;

import java.util.ArrayList;
import java.util.List;

public class Stream<A> {
  private List<StreamListener<A>> listeners = new ArrayList<StreamListener<A>>(); 

  public void close() {
    for (StreamListener<A> listener : listeners)
      listener.streamClosed();
  }

  public void putIn(A item) {
    for (StreamListener<A> listener : listeners)
      listener.dataReceived(item);
  }

  public void addStreamListener(StreamListener<A> listener) {
    listeners.add(listener);
  }
}
