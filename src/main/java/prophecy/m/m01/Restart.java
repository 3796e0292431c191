/*
 * Swing window that launches a copy of its own program in a new JVM. startClone serves a hello on
 * a random local port, passes that port to the child as port[...], and runs a callback once the
 * child's hello is handled; on startup a child with a port contacts its parent, and restart uses
 * that callback to exit the parent.
 */
package prophecy.m.m01;

import drjava.util.Errors;
import drjava.util.GUIUtil;
import drjava.util.MultiCoreUtil;
import drjava.util.Randomizer;
import drjava.util.RealRandomizer;
import drjava.util.StringUtil;
import drjava.util.TextView;
import drjava.util.Tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import prophecy.common.comments.TreeClient;
import prophecy.common.comments.TreeRequest;
import prophecy.common.comments.TreeServer;
import prophecy.common.comments.Treelet;
import prophecy.common.gui.Sheet;

/**
 * Starts clones of itself in a new virtual machine and can restart itself by cloning and then
 * exiting once the clone has contacted it.
 */
public class Restart {

	/**
	 * Command used to relaunch this program, as tokens; null unless a cmdline[...] group was
	 * passed, and startClone then stops with an error.
	 */
	private List<String> commandLine;
	private TextView tvStatus;
	private Sheet sheet = new Sheet("M01: Restart");
	/**
	 * Parent's server port from a port[...] argument; 0 means no parent, so contactFather does
	 * nothing.
	 */
	private int fatherPort;
	private JFrame frame;

	public Restart() {
		sheet.setSize(800, 400);
		sheet.addLabel("This application can start clones of itself in a new Virtual Machine.");
		sheet.addButton("Clone", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				startClone();
			}
		});
		sheet.addButton("Restart (clone and terminate if successful)", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				restart();
			}
		});

		tvStatus = new TextView();
		GUIUtil.setMinimumHeight(tvStatus, 200);
		sheet.addComponent(tvStatus);
	}

	private void startClone() {
		startClone(new Runnable() {
			public void run() {
				appendStatus("Received notice from son");
			}
		});
	}

	private void restart() {
		setAppState("restarting");
		startClone(new Runnable() {
			public void run() {
				appendStatus("Received notice from son, exiting");
				setAppState("terminating");
				// The one-second pause before exiting gives the queued status update time to be
				// shown.
				MultiCoreUtil.sleep(1000L);
				System.exit(0);
			}
		});
	}

	private void setAppState(String state) {
		frame.setTitle("M01: Restart [" + state + "]");
	}

	public void setStatus(final String status) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tvStatus.setText(status, true);
			}
		});
	}

	public static void main(String[] args) {
		Errors.setPopup(true);
		Restart restart = new Restart();
		// Tokens are parsed left to right. Example: cmdline[java -cp lib Restart] port[4321] gives
		// command line [java, -cp, lib, Restart] and father port 4321.
		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			if (arg.startsWith("cmdline[")) {
				List<String> list = new ArrayList<String>();
				list.add(arg.substring("cmdline[".length()));
				// Collects following tokens until one ending in ']', whose bracket is dropped;
				// without such a token the group takes every remaining argument.
				while (++i < args.length) {
					if (!args[i].endsWith("]")) list.add(args[i]);
					else {
						list.add(args[i].substring(0, args[i].length() - 1));
						break;
					}
				}
				restart.setCommandLine(list);
			} else if (arg.startsWith("port[")) restart.setFatherPort(Integer.parseInt(arg.substring("port[".length(),
				arg.length() - 1)));
		}

		restart.run();
	}

	private void setCommandLine(List<String> commandLine) {
		this.commandLine = commandLine;
		setStatus(StringUtil.join(" # ", commandLine));
	}

	private void run() {
		frame = GUIUtil.showMainFrame(sheet.asFrame());
		Randomizer randomizer = new RealRandomizer();
		frame.setLocation(randomizer.random(500), randomizer.random(300));
		contactFather();
	}

	private void contactFather() {
		if (fatherPort == 0) return;
		appendStatus("Contacting father at port " + fatherPort);
		try {
			// Sends hello to the parent's server; once that request is handled the parent's
			// onConnection callback runs, which for restart ends the parent.
			Tree answer = new TreeClient("localhost", fatherPort).ask(new Tree("hello"));
			appendStatus("Answer from father: " + answer);
		} catch (IOException e) {
			error(e.toString());
		}
	}

	private void startClone(final Runnable onConnection) {
		// Server setup and process launch run on their own thread so the button's event thread is
		// not blocked.
		new Thread() {
			@Override
			public void run() {
				try {
					setStatus("Starting server");
					ServerSocket socket = SocketUtil.serverSocketAtRandomPort();

					TreeServer server = new TreeServer(socket, new Treelet() {
						public void serve(Tree question, TreeRequest request) {
							request.answer(new Tree("hello"));
						}
					});
					server.getOnClientHandled().addListener(onConnection);
					server.start();

					setStatus("Starting clone");
					// error throws, so a missing command line ends this thread through the catch
					// below.
					if (commandLine == null) error("Need command line to start clone");

					// The clone gets the old command line, then the same tokens wrapped as a
					// cmdline[...] group and the port, so it can clone itself too. Example: [java,
					// Restart] becomes [java, Restart, cmdline[java, Restart], port[5000]].
					List<String> newCommandLine = new ArrayList<String>();
					newCommandLine.addAll(commandLine);
					newCommandLine.add("cmdline[" + commandLine.get(0));
					newCommandLine.addAll(commandLine.subList(1, commandLine.size() - 1));
					newCommandLine.add(commandLine.get(commandLine.size() - 1) + "]");
					newCommandLine.add("port[" + socket.getLocalPort() + "]");

					String[] cmdarray = newCommandLine.toArray(new String[newCommandLine.size()]);
					setStatus("[" + cmdarray.length + "] " + StringUtil.join(" # ", cmdarray));
					final Process process = Runtime.getRuntime().exec(cmdarray);
					// Waits for the child to end on a separate thread and reports its exit status.
					new Thread() {
						@Override
						public void run() {
							try {
								int exitValue = process.waitFor();
								appendStatus("exit value: " + exitValue);
							} catch (Throwable e) {
								Errors.add(e);
							}
						}
					}.start();
				} catch (Throwable e) {
					Errors.add(e);
				}
			}
		}.start();
	}

	private void appendStatus(final String text) {
		// Read and set on the Swing thread, after any status still queued there.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tvStatus.setText(getStatus() + "<br>" + text, true);
			}
		});
	}

	private String getStatus() {
		return tvStatus.getText();
	}

	/**
	 * Shows the text as the whole status, then throws it as a RuntimeException to abort the
	 * caller.
	 */
	private void error(String text) {
		setStatus(text);
		throw new RuntimeException(text);
	}

	public void setFatherPort(int port) {
		fatherPort = port;

	}
}
