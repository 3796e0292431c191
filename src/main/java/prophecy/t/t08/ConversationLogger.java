/*
 * Records one conversation that a caller sends as commands: addInfo appends a subtree to the info
 * tree, addInput and addOutput append packets tagged in or out, and close marks it closed and
 * leaves the loop. However the loop ends, the collected info, packets and closed flag are packed
 * into a RecordedConversation and passed to the output port.
 */
package prophecy.t.t08;

import drjava.util.Port;
import drjava.util.Tree;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t06.Cmd;
import prophecy.t.t06.TreeCLI;

public class ConversationLogger implements SocketCallable {
  private Tree info = new Tree();
  private List<Packet> packets = new ArrayList<>();
  /**
   * Stays false unless the close command ran, so a session that ends any other way is saved as not
   * closed.
   */
  private boolean closed;
  /**
   * Kept as a field so CmdClose can stop the loop; it is set before the loop starts.
   */
  private TreeCLI cli;
  private Port<RecordedConversation> outputPort;

  public ConversationLogger(Port<RecordedConversation> outputPort) {
    this.outputPort = outputPort;
  }

  public void takeCall(final SocketHandler handler) {
    handler.println("ConversationLogger ready");
    cli = new TreeCLI();
    cli.addStandardCmds();
    cli.addCmd(new CmdAddInfo());
    cli.addCmd(new CmdAddInput());
    cli.addCmd(new CmdAddOutput());
    cli.addCmd(new CmdClose());
    try {
      cli.loop(handler);
    } finally {
      // In finally so the conversation is saved even when the loop ends with an exception.
      save(handler);
    }
  }

  private void save(SocketHandler handler) {
    RecordedConversation c = new RecordedConversation();
    c.setInfo(info);
    c.setPackets(packets);
    c.setClosed(closed);
    outputPort.receive(c);
    handler.println("Conversation saved");
  }

  public class CmdAddInfo extends Cmd {
    public CmdAddInfo() {
      super("addInfo");
    }

    @Override
    public void run(Tree input, SocketHandler handler) {
      info.add(input.get(0));
    }
  }

  public class CmdAddInput extends Cmd {
    public CmdAddInput() {
      super("addInput");
    }

    @Override
    public void run(Tree input, SocketHandler handler) {
      packets.add(new Packet(InOut.in, input.getString(0)));
    }
  }

  public class CmdAddOutput extends Cmd {
    public CmdAddOutput() {
      super("addOutput");
    }

    @Override
    public void run(Tree input, SocketHandler handler) {
      packets.add(new Packet(InOut.out, input.getString(0)));
    }
  }

  public class CmdClose extends Cmd {
    public CmdClose() {
      super("close");
    }

    @Override
    public void run(Tree input, SocketHandler handler) {
      ConversationLogger.this.closed = true;
      cli.exitLoop();
    }
  }


}
