/*
 * Stores messages that arrive over sockets. Each call reads one line; if it is a "receive message"
 * tree, its text and the socket's origin info become a Message that is added to the list. Access
 * to the list is synchronized on the mailbox. getMessages returns a copy, so readers can iterate
 * while new calls add messages.
 */
package prophecy.t.t05;

import drjava.util.ObjectUtil;
import drjava.util.Tree;
import drjava.util.TreeUtil;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;

/** Mail box. Object of this class should be installed in an {@link ObjectServer} */
public class Mailbox implements SocketCallable {
  private List<Message> messages = new ArrayList<Message>();

  public void takeCall(SocketHandler socketHandler) {
    Tree tree = TreeUtil.textToTree(socketHandler.readLine());
    // Lines with any other tree name are ignored without a reply.
    if (tree.nameIs("receive message")) {
      Message message = new Message();
      message.setText(tree.getString("text"));
      message.setOrigin(socketHandler.getInfo());
      System.out.println("Message received from "
          + message.getOrigin() + " >> " + ObjectUtil.nice(message.getText()));
      addMessage(message);
    }
  }

  public synchronized void addMessage(Message m) {
    messages.add(m);
  }

  public synchronized List<Message> getMessages() {
    // Return a snapshot, so callers never iterate the live list while another thread adds to it.
    return new ArrayList<Message>(messages);
  }
}
