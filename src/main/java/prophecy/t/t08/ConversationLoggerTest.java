package prophecy.t.t08;

import drjava.util.GUIUtil;

import java.io.IOException;

import prophecy.common.socket.ObjectServer;
import prophecy.t.t07.SocketConsole;

/**
 * This example should help you set up an ObjectServer and a simple example object
 * to host. We call the ObjectServer directly here.
 */

public class ConversationLoggerTest {
  public static void main(String[] args) throws IOException {
    ObjectServer objectServer = new ObjectServer();
    objectServer.start();
    Bag<RecordedConversation> conversations = new Bag<RecordedConversation>();
    objectServer.addObject("ConversationLogger", new ConversationLoggerMaker(conversations));
    objectServer.addObject("ConversationDB", new ConversationDB(conversations));
    GUIUtil.showFrame(SocketConsole.make(objectServer.getURL()).makeFrame());
  }

}
