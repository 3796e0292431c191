/*
 * Talks to a server list, opening a fresh socket for each call. addServer sends an "addServer"
 * tree with the URL and requires a reply starting with "OK". list sends "list" and turns each
 * subtree of the returned tree into an ObjectURL. Both calls close their socket in a finally
 * block, so the socket is closed on failure as well.
 */
package prophecy.t.t06;

import drjava.util.Tree;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketHandler;
import prophecy.m.m14.Failure;
import prophecy.t.t04.Contacter;
import prophecy.t.t04.ExUtil2;

/** Client of the ServerList */
public class ServerListClient {
  private ObjectURL serverListURL;

  public ServerListClient(ObjectURL serverListURL) {
    this.serverListURL = serverListURL;
  }

  public void addServer(ObjectURL serverURL) {
    Object handler = new Contacter(serverListURL).call();
    SocketHandler socketHandler = ExUtil2.runAndConvert(handler, SocketHandler.class);
    try {
      socketHandler.println(new Tree("addServer").add("url", serverURL).toString());
      String s = socketHandler.readLine();
      // Any reply not starting with "OK" becomes a Failure that carries the server's text.
      if (!s.startsWith("OK")) throw new Failure(s);
    } finally {
      socketHandler.close();
    }
  }

  public List<ObjectURL> list() {
    Object handler = new Contacter(serverListURL).call();
    SocketHandler socketHandler = ExUtil2.runAndConvert(handler, SocketHandler.class);
    try {
      socketHandler.println("list");
      String s = socketHandler.readLine();
      Tree tree = Tree.parse(s);
      List<ObjectURL> result = new ArrayList<ObjectURL>();
      // Each subtree from kegel() becomes one ObjectURL, in the order the server sent them.
      for (Tree t : tree.kegel()) result.add(new ObjectURL(t));
      return result;
    } finally {
      socketHandler.close();
    }
  }
}
