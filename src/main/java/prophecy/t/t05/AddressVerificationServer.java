/*
 * Serves one address check for each call. It reads a "verify address" tree holding a url and makes
 * an eight-digit key. It mails the key to that url as a "receive message" tree and tells the
 * caller to enter the key. It then compares the next line from the caller with the key and answers
 * either OK with the verified url or "Key is incorrect".
 */
package prophecy.t.t05;

import drjava.util.Tree;
import drjava.util.TreeUtil;

import prophecy.common.Rand;
import prophecy.common.omnivore.Omnivore;
import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;
import prophecy.m.m14.Failure;
import prophecy.t.t04.Contacter;

/**
 * Server for T05
 */
public class AddressVerificationServer implements SocketCallable {
  public void takeCall(SocketHandler socketHandler) {
    String request = socketHandler.readLine();
    Tree tree = TreeUtil.textToTree(request);
    // Any other request is raised as a Failure that carries the raw text.
    if (!tree.nameIs("verify address")) throw new Failure(request);
    ObjectURL url = new ObjectURL(tree.getString("url"));

    String key = Rand.eightDigits();
    String msg = "Your address verification key is: " + key;
    // The key is sent before the prompt, so the client may find it in its mailbox as soon as it
    // reads the prompt.
    sendMessage(url, msg);
    socketHandler.println("A message with a key has been sent. Please enter key.");

    System.out.println("Waiting for key from client");
    String keyFromClient = socketHandler.readLine();
    System.out.println("key from client: " + keyFromClient);
    if (key.equals(keyFromClient))
      socketHandler.println(
          "OK, key is correct. Your address (" + url + ") has been verified!");
    else socketHandler.println("Key is incorrect");
  }

  private void sendMessage(ObjectURL to, String msg) {
    Object contact = new Contacter(to).call();
    SocketHandler socketHandler = Omnivore.reduceTo(contact, SocketHandler.class);
    // A null result means the contact could not be reduced to a socket; this is reported as a
    // Failure before anything is sent.
    if (socketHandler == null) throw new Failure("no contact");

    System.out.println("socketHandler: " + socketHandler);
    socketHandler.println(new Tree("receive message").setString("text", msg).toString());
    // The mailbox reads only one line per call, so the connection is closed right after the
    // message is written.
    socketHandler.close();
  }
}
