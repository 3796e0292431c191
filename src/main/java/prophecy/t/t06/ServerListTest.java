/*
 * Starts one object server hosting a ServerList and a second server with no objects. It registers
 * the second server's URL through a client, then prints how many servers the list reports and each
 * of their URLs.
 */
package prophecy.t.t06;

import drjava.util.StringUtil;

import java.io.IOException;
import java.util.List;

import prophecy.common.socket.ObjectServer;
import prophecy.common.socket.ObjectURL;

public class ServerListTest {
  public static void main(String[] args) throws IOException {
    ObjectServer server;

    server = new ObjectServer().start();
    ServerList serverList = new ServerList();
    server.addObject("#serverlist", serverList);

    // The variable is reused, so from here on server refers to the second server, whose URL is
    // added.
    server = new ObjectServer().start();
    ServerListClient client = new ServerListClient(ObjectURL.get(serverList));
    client.addServer(server.getURL());

    List<ObjectURL> objectURLS = client.list();
    System.out.println(StringUtil.n(objectURLS.size(), "server"));
    for (ObjectURL url : objectURLS) System.out.println(url);
  }
}
