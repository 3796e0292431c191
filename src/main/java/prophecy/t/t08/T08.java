/*
 * Concrete tray-icon server named T08 whose object server offers shutdown plus a conversation
 * logger and a conversation database. main installs it and then schedules the startup window to
 * close.
 */
package prophecy.t.t08;

import java.io.IOException;

import prophecy.common.socket.ObjectServer;
import prophecy.m.m26.ProphecyJarMaker;
import prophecy.t.t05.VMShutdown;

public class T08 extends ServerTrayIcon {
  public T08() {
    super("T08");
  }

  public static void main(String[] args) {
    T08 t08 = new T08();
    t08.install();
    t08.autoClose();
  }

  public ObjectServer makeObjectServer() {
    ObjectServer objectServer = new ObjectServer();
    objectServer.addObject("shutdown", new VMShutdown());
    // One Bag is given to both the logger maker and the database, so both work on the same
    // collection of conversations.
    Bag<RecordedConversation> conversations = new Bag<RecordedConversation>();
    objectServer.addObject("ConversationLogger", new ConversationLoggerMaker(conversations));
    objectServer.addObject("ConversationDB", new ConversationDB(conversations));
    return objectServer;
  }

  public static class MakeJar {
    public static void main(String[] args) throws IOException {
      ProphecyJarMaker.makeJar("standalone/t08.jar", T08.class);
    }
  }
}
