/*
 * Creates temp/managed and publishes a CooperativeDirManager for it on an ObjectServer bound to a
 * random port. It then runs the manager's install and shows the result in a RunnerSheet window.
 */
package prophecy.t.t04;

import drjava.util.GUIUtil;

import java.io.File;
import java.io.IOException;

import prophecy.common.socket.ObjectServer;
import prophecy.m.m01.SocketUtil;
import prophecy.t.t01.CooperativeDirManager;
import prophecy.t.t01.RunnerSheet;

public class DirectoryManagerTest2 {
	public static void main(String[] ps) throws IOException {
		String dir = "temp/managed";
		new File(dir).mkdirs();
		ObjectServer s = new ObjectServer(SocketUtil.serverSocketAtRandomPort());
		s.start();
		CooperativeDirManager manager = new CooperativeDirManager();
		manager.setDir(dir);
		// The manager is registered before install runs, so it is reachable over the server while
		// installing.
		s.addObject(manager);

		RunnerSheet sheet = new RunnerSheet();
		sheet.setTitle("Conquering directory");
		sheet.addNote("Directory: " + dir);

		Object r = manager.install();
		System.out.println("Result: " + r);
		sheet.setObject(r);
		GUIUtil.showMainFrame(sheet.asFrame());
	}
}
