/*
 * Keeps a list of server URLs that every caller of this socket service shares. Each call gets its
 * own command loop with the two commands, and those commands read and change the one list under
 * its lock.
 */
package prophecy.t.t06;

import drjava.util.Tree;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;

/**
 * A list of object servers. Commands (no greeting): addServer(url="...") answers "OK ...";
 * list answers one line, a tree with one URL per child.
 */
public class ServerList implements SocketCallable {
    private final List<ObjectURL> servers = new ArrayList<ObjectURL>();

    public void takeCall(SocketHandler handler) {
        // A new TreeCLI is made for each call, so connections share only the server list and no
        // command state.
        TreeCLI cli = new TreeCLI();
        cli.addCmd(new Cmd("addServer") {
            public void run(Tree input, SocketHandler handler) {
                ObjectURL url = new ObjectURL(input.getString("url"));
                // Calls may run on different threads, so every access to the list holds its lock.
                synchronized (servers) {
                    servers.add(url);
                }
                handler.ok(new Tree("Server added").add(url));
            }
        });
        cli.addCmd(new Cmd("list") {
            public void run(Tree input, SocketHandler handler) {
                Tree list = new Tree();
                synchronized (servers) {
                    // The URLs are copied into the reply tree inside the lock, so the answer never
                    // mixes in an add that happens meanwhile.
                    for (ObjectURL url : servers) list.add(url);
                }
                handler.println(list);
            }
        });
        cli.loop(handler);
    }
}
