package prophecy.t.t06;

import drjava.util.Tree;

import prophecy.common.socket.SocketHandler;

/** A command of a TreeCLI. Without a name given, the name is the class name less a "Cmd" prefix. */
public abstract class Cmd {
    private final String name;

    public Cmd(String name) {
        this.name = name;
    }

    public Cmd() {
        String n = getClass().getSimpleName();
        name = n.startsWith("Cmd") && n.length() > 3 ? n.substring(3) : n;
    }

    public String getName() {
        return name;
    }

    public abstract void run(Tree input, SocketHandler handler);
}
