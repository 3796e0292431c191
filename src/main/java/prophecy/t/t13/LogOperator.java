/*
 * Serves one socket session as a line logger writing into files under logDir. takeCall greets the
 * client, builds a command loop with the standard commands plus Open, Log and Close, and runs it
 * until the session ends; any log still open is then closed. The commands share the appender and
 * logName fields, so at most one log file is open per session, and Open closes the previous log
 * first.
 */
package prophecy.t.t13;

import drjava.util.ObjectUtil;
import drjava.util.Tree;

import java.io.File;

import prophecy.common.SafetyUtil;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t06.Cmd;
import prophecy.t.t06.TreeCLI;

public class LogOperator implements SocketCallable {
    private String logDir;
    private FileAppender appender;
    private String logName;

    public LogOperator(String logDir) {
        this.logDir = logDir;
    }

    public void takeCall(SocketHandler handler) {
        handler.ok(new Tree(ObjectUtil.nice(this) + " ready"));
        TreeCLI cli = new TreeCLI();
        cli.addStandardCmds();
        cli.addCmd(new Open());
        cli.addCmd(new Log());
        cli.addCmd(new Close());
        try {
            cli.loop(handler);
        } finally {
            closeLog();
        }
    }

    private class Open extends Cmd {
        public void run(Tree tree, SocketHandler handler) {
            closeLog();
            String name = tree.getString("name");
            // The name comes from a "name" entry, else the first positional argument, else
            // defaults to "log".
            if (name == null) {
                name = tree.getString(0);
            }
            if (name == null) {
                name = "log";
            }
            // Passed through SafetyUtil.cleanFileName before it becomes part of a path under
            // logDir.
            name = cleanLogName(name);

            // If the name is taken, append the first free counter (name-2, name-3, ...)
            File file = new File(logDir, name + ".txt");
            if (file.exists()) {
                // Example: with log.txt and log-2.txt present, the loop stops at log-3.txt.
                for (int counter = 2; true; counter++) {
                    file = new File(logDir, name + "-" + counter + ".txt");
                    if (!file.exists()) {
                        break;
                    }
                }
            }

            appender = new FileAppender(file.getPath());
            // The chosen file name minus its extension, e.g. log-3.txt gives log-3; the extension
            // is always present because ".txt" was appended above.
            logName = file.getName().substring(0, file.getName().lastIndexOf('.'));
            appender.start();
            handler.ok(new Tree("Log opened").addString(logName));
        }
    }

    private class Log extends Cmd {
        public void run(Tree tree, SocketHandler handler) {
            if (appender != null) {
                // Only the first child of the command tree is written, in its toString form; the
                // reply reports that line's character count.
                String line = tree.get(0).toString();
                appender.println(line);
                handler.ok(new Tree("Line logged").add("characters", line.length()));
            } else {
                handler.error(new Tree("Please open a log first"));
            }
        }
    }

    private class Close extends Cmd {
        public void run(Tree tree, SocketHandler handler) {
            if (appender != null) {
                // Captured first because closeLog clears logName.
                String s = logName;
                closeLog();
                handler.ok(new Tree("Log closed").addString(s));
            } else {
                handler.error(new Tree("No log open"));
            }
        }
    }

    /**
     * Does nothing when no log is open, so takeCall's finally and Open can call it
     * unconditionally.
     */
    private void closeLog() {
        if (appender != null) {
            appender.close();
            appender = null;
            logName = null;
        }
    }

    private String cleanLogName(String name) {
        return SafetyUtil.cleanFileName(name);
    }
}
