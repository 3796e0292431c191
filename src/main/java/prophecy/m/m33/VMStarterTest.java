/*
 * Builds the HelloWorld jar, runs it in a new VM with only that jar on the class path, and checks
 * its trimmed output.
 */
package prophecy.m.m33;

import drjava.util.MultiCoreUtil;
import drjava.util.XTestCase;

import java.io.IOException;

public class VMStarterTest extends XTestCase {
	public void testHelloWorld() throws IOException {
		String jarPath = HelloWorld.MakeJar.makeIt();
		VMStarter starter = new VMStarter();
		starter.appendToClassPath(jarPath);
		VM vm = starter.newVM(HelloWorld.class);
		VMWatcher watcher = new VMWatcher(vm);
		watcher.waitForProcessDeath();
		assertEquals("hello world", watcher.getOutput().trim());
	}
	
	/**
	 * Like the test, but waits 1 s more after the process ends before comparing.
	 */
	private void assertOutput(VM vm, String expectedOutput) {
		VMWatcher watcher = new VMWatcher(vm);
		watcher.waitForProcessDeath();
		MultiCoreUtil.sleep(1000);
		assertEquals(expectedOutput, watcher.getOutput().trim());
	}

}
