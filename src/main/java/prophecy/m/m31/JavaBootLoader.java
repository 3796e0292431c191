/*
 * Boot console that opens an 80x25 retro text window and runs a fixed startup sequence on it:
 * system info, a main dir and a fresh per-run dir, a log file there, System.out and System.err
 * teed into that log, a Treelet served over a socket, and a scan of an autostart folder for jars.
 * The steps share the screen, mainDir, runDir and logOut fields, so each must run after the step
 * that sets what it reads. Each step sits in its own try, so a failure is shown and the sequence
 * goes on.
 */
package prophecy.m.m31;

import drjava.superversion.filesystem.DirectoryContents;
import drjava.superversion.filesystem.File;
import drjava.superversion.filesystem.MutableDirectory;
import drjava.superversion.filesystem.RealFileSystem;
import drjava.util.GUIUtil;
import drjava.util.ObjectUtil;
import drjava.util.RealRandomizer;
import drjava.util.StdOutLogger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;

import jazz.retroui.RetroUIFrame;

import prophecy.common.comments.TreeServer;
import prophecy.common.comments.Treelet;
import prophecy.common.gui.AutoVMExit;
import prophecy.m.m01.SocketUtil;
import prophecy.m.m26.ProphecyJarMaker;
import prophecy.m.m32.JBLTreelet;

public class JavaBootLoader {
    /**
     * Printed by systemInfo; built once per instance.
     */
    private String id;
    private RollingScreen screen;
    private MutableDirectory runDir;
    /**
     * Null when there is no run dir; the redirected streams check it on every byte, so output
     * written before openLog, or with no log at all, still reaches the console.
     */
    private RandomAccessFile logOut;
    private MutableDirectory mainDir;

    /**
     * Id is "jbl" followed by the result of RealRandomizer's random(1000), e.g. "jbl417".
     */
    public JavaBootLoader() {
        id = "jbl" + new RealRandomizer().random(1000);
    }

    /**
     * Installs AutoVMExit, then runs the whole startup on the main thread through showFrame.
     */
    public static void main(String[] args) {
        AutoVMExit.install();
        JavaBootLoader bootloader = new JavaBootLoader();
        bootloader.showFrame();
    }


    private void showFrame() {
        RetroUIFrame frame = new RetroUIFrame("Java Boot Loader", 80, 25);
        GUIUtil.showFrame(frame);
        // The screen must exist before any step, since every step and error() print to it.
        screen = new RollingScreen(frame.getScreen());
        screen.println("Java Boot Loader");

        screen.println("");

        try {
            systemInfo();
        } catch (Throwable e) {
            error(e);
        }

        try {
            discoverDirectories();
        } catch (Throwable e) {
            error(e);
        }

        // openLog must follow discoverDirectories because it reads runDir; a failed discovery
        // leaves runDir null, which prints "no run dir".
        try {
            openLog();
        } catch (Throwable e) {
            error(e);
        }

        // Redirecting after openLog means output from here on is also copied into the log file.
        try {
            redirectSystemOutAndErr();
        } catch (Throwable e) {
            error(e);
        }

        try {
            screen.print("Socket: ");
            int port = openSocket();
            screen.println("open at port " + port);
        } catch (Throwable e) {
            error(e);
        }

        // autostart reads mainDir; if discovery failed it is null, the call throws and error()
        // reports it.
        try {
            autostart();
        } catch (Throwable e) {
            error(e);
        }

    }

    /**
     * Runs each .jar in jbl/autostart in the order getFiles returns them; other files are skipped,
     * and a missing folder ends the step with a message.
     */
    private void autostart() {
        screen.println("");
        screen.print("Autostart: ");
        MutableDirectory autostartDir = mainDir.getDirectory("autostart");
        if (!autostartDir.exists()) {
            screen.println(autostartDir.getPath() + " not found");
            return;
        }
        screen.println("Scanning " + autostartDir.getPath());
        DirectoryContents contents = autostartDir.getContents(new StdOutLogger());
        for (File file : contents.getFiles()) {
            if (!file.getName().endsWith(".jar"))
                continue;
            // A try for each jar, so one failing jar doesn't stop the rest.
            try {
                runJar(file);
            } catch (Throwable e) {
                error(e);
            }
        }
    }

    /**
     * Prints a blank line and a "*** name" header for the jar.
     */
    private void runJar(File file) {
        screen.println("");
        screen.println("*** " + file.getName());
    }

    /**
     * Replaces System.out and System.err with byte-by-byte tees. Each byte goes to the original
     * stream and, once logOut is set, to the log file. Err bytes are also echoed to the screen, so
     * stack traces printed by error() appear there too.
     */
    private void redirectSystemOutAndErr() {
        screen.print("Redirecting system out/err: ");
        // Captured before replacing, so the tee writes to the console stream rather than back into
        // itself.
        final PrintStream realOut = System.out;
        PrintStream out = new PrintStream(new OutputStream() {
            public void write(int b) throws IOException {
                realOut.write(b);
                if (logOut != null)
                    logOut.write(b);
            }
        });
        System.setOut(out);
        final PrintStream realErr = System.err;
        PrintStream err = new PrintStream(new OutputStream() {
            public void write(int b) throws IOException {
                realErr.write(b);
                if (logOut != null)
                    logOut.write(b);
                // Each byte becomes one char; RollingScreen.print turns a newline byte into a line
                // break.
                screen.print("" + (char) b);
            }
        });
        System.setErr(err);
        screen.println("OK");
    }

    /**
     * The log is log.txt in the run dir, and "rw" creates it if absent. Because the run dir is
     * new, writing starts on an empty file.
     */
    private void openLog() throws FileNotFoundException {
        screen.print("Logging to: ");
        java.io.File logFile = runDir == null ? null : new java.io.File(runDir.getPath(), "log.txt");
        logOut = logFile == null ? null : new RandomAccessFile(logFile, "rw");
        screen.println(logFile == null ? "no run dir" : logFile.getPath());
    }

    /**
     * The main dir is "jbl" under the working directory, and each run gets runs/<current millis>
     * inside it, e.g. jbl/runs/1234567890123, so separate runs normally get separate logs.
     */
    private void discoverDirectories() {
        java.io.File mainDirPath = new java.io.File("jbl").getAbsoluteFile();
        RealFileSystem fs = new RealFileSystem();
        mainDir = fs.getDirectory(mainDirPath.getPath());
        // create() is called before use, and parents are created before their subdirectories.
        mainDir.create();
        screen.println("Using main dir: " + mainDirPath);

        screen.print("Using run dir: ");
        MutableDirectory runs = mainDir.getDirectory("runs");
        runs.create();
        runDir = runs.getDirectory("" + System.currentTimeMillis());
        runDir.create();
        screen.println(runDir.getPath());
    }

    /**
     * Memory is shown in K by integer division, e.g. 2,000,000 bytes prints as 1953K.
     */
    private void systemInfo() {
        screen.println("ID: " + id);
        screen.println("Java version: " + System.getProperty("java.version"));
        screen.println("Available processors: " + Runtime.getRuntime().availableProcessors());
        screen.println("Total memory: " + Runtime.getRuntime().totalMemory() / 1024 + "K");
        screen.println("Free memory: " + Runtime.getRuntime().freeMemory() / 1024 + "K");
    }

    /**
     * The stack trace goes to System.err, which after redirection is also echoed to the screen;
     * the short form is then printed as its own line.
     */
    private void error(Throwable e) {
        e.printStackTrace();
        screen.println(ObjectUtil.nice(e));
    }


    /**
     * Gets a server socket from SocketUtil given 40000, and a TreeServer answers on it with
     * makeTreelet's Treelet; the bound port is returned for display.
     */
    private int openSocket() throws IOException {
        ServerSocket serverSocket = SocketUtil.serverSocketAtPortAbove(40000);
        TreeServer treeServer = new TreeServer(serverSocket, makeTreelet());
        treeServer.start();
        return serverSocket.getLocalPort();
    }

    /**
     * Protected so a subclass can serve a different Treelet.
     */
    protected Treelet makeTreelet() {
        return new JBLTreelet();
    }


    /**
     * Separate entry point that packs JavaBootLoader into standalone/bootloader.jar through
     * ProphecyJarMaker.
     */
    public static class MakeJar {
        public static void main(String[] args) throws IOException {
            ProphecyJarMaker.makeJar("standalone/bootloader.jar", JavaBootLoader.class);
        }
    }
}
