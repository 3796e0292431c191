/*
 * Hands each call to a new ConversationLogger whose output port wraps the shared Bag, so every
 * call starts with empty info and packets.
 */
package prophecy.t.t08;

import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;

public class ConversationLoggerMaker implements SocketCallable {
  Bag<RecordedConversation> conversations;

  public ConversationLoggerMaker(Bag<RecordedConversation> conversations) {
    this.conversations = conversations;
  }

  public void takeCall(SocketHandler handler) {
    new ConversationLogger(new BagInputPort<RecordedConversation>(conversations)).takeCall(handler);
  }

}
