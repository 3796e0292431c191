/*
 * Lets a caller browse the conversations in a shared Bag. Each call announces itself through
 * SocketHelper, then loops a TreeCLI whose random command prints the snapshot's size and one
 * randomly picked conversation, with each packet prefixed by an arrow for its direction.
 */
package prophecy.t.t08;

import drjava.util.Lizt;
import drjava.util.RealRandomizer;
import drjava.util.Tree;

import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t06.Cmd;
import prophecy.t.t06.TreeCLI;

public class ConversationDB implements SocketCallable {
  private Bag<RecordedConversation> conversations;

  public ConversationDB(Bag<RecordedConversation> conversations) {
    this.conversations = conversations;
  }

  public void takeCall(SocketHandler handler) {
    new SocketHelper(handler).thisIs(this);
    TreeCLI cli = new TreeCLI();
    cli.addStandardCmds();
    cli.addCmd(new Random());
    cli.loop(handler);
  }

  private class Random extends Cmd {
    public Random() {
      super("random");
    }

    @Override
    public void run(Tree input, SocketHandler handler) {
      Lizt<RecordedConversation> snapshot = conversations.getSnapshot();
      handler.println("Total conversations recorded: " + snapshot.size());
      RecordedConversation c = new RealRandomizer().oneOf(snapshot);
      // When oneOf yields null, no conversation is picked and only the count is printed.
      if (c != null) {
        handler.println("Random conversation:");
        print(handler, c);
      }
    }
  }

  private void print(SocketHandler handler, RecordedConversation c) {
    handler.println(c.getInfo() + "");
    for (Packet packet : c.getPackets()) {
      boolean in = packet.getDirection() == InOut.in;
      String arrow = in ? "< " : "> ";
      handler.println(prepend(arrow, packet.getContents()));
    }
  }

  private String prepend(String arrow, String s) {
    // Every line gets the arrow, not just the first: with arrow "< " and contents "a\nb" the
    // result is "< a\n< b".
    return arrow + s.replace("\n", "\n" + arrow);
  }

}
