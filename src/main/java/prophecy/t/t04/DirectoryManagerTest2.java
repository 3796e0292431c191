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
		// Relative to the working directory.
		new File(dir).mkdirs();
		// A random port keeps repeated runs from colliding on a fixed one.
		ObjectServer s = new ObjectServer(SocketUtil.serverSocketAtRandomPort());
		s.start();
		CooperativeDirManager x = new CooperativeDirManager();
		x.setDir(dir);
		s.addObject(x);

		RunnerSheet y = new RunnerSheet();
		y.setTitle("Conquering directory");
		y.addNote("Directory: " + dir);

		// The install result is shown in the runner sheet window.
		Object r = x.install();
		System.out.println("Result: " + r);
		y.setObject(r);
		GUIUtil.showMainFrame(y.asFrame());
	}
}
