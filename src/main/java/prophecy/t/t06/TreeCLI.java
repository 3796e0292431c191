package prophecy.t.t06;

import drjava.util.Tree;
import drjava.util.TreeUtil;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.socket.SocketHandler;

/**
 * A command loop on a connection: each line is read as a Tree and handed to the command of its name
 * (case is ignored). The loop ends at the end of the connection or when a command calls exitLoop.
 */
public class TreeCLI {
    private static final ThreadLocal<Boolean> exit = new ThreadLocal<Boolean>();
    private final List<Cmd> cmds = new ArrayList<Cmd>();

    public void addCmd(Cmd cmd) {
        cmds.add(cmd);
    }

    /** help (also "?") lists the commands; quit ends the loop. */
    public void addStandardCmds() {
        addCmd(new Cmd("help") {
            public void run(Tree input, SocketHandler handler) {
                StringBuilder names = new StringBuilder();
                for (Cmd cmd : cmds) names.append(names.length() == 0 ? "" : ", ").append(cmd.getName());
                handler.println("Commands: " + names);
            }
        });
        addCmd(new Cmd("quit") {
            public void run(Tree input, SocketHandler handler) {
                handler.ok(new Tree("Bye"));
                exitLoop();
            }
        });
    }

    /** The command for the input, or null if there is none. */
    public Cmd lookupCmd(Tree input) {
        for (Cmd cmd : cmds)
            if (cmd.getName().equalsIgnoreCase(input.getName())) return cmd;
        return null;
    }

    public void loop(SocketHandler handler) {
        exit.remove();
        String line;
        while ((line = handler.readLine()) != null) {
            if (line.trim().isEmpty()) continue;
            Tree input;
            try {
                input = line.trim().equals("?") ? new Tree("help") : TreeUtil.textToTree(line);
            } catch (RuntimeException e) {
                handler.error(new Tree("Could not read command").addString(e.getMessage()));
                continue;
            }
            Cmd cmd = lookupCmd(input);
            if (cmd == null) handler.error(new Tree("Unknown command").addString(line));
            else cmd.run(input, handler);
            if (exit.get() != null) break;
        }
        exit.remove();
    }

    /** Ends the loop of the calling session after the current command; no further line is read. */
    public static void exitLoop() {
        exit.set(Boolean.TRUE);
    }
}
