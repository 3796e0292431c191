package prophecy.m.m33;

import drjava.util.MultiCoreUtil;

import java.io.ByteArrayOutputStream;

/**
 * Sends a child VM's stderr to this VM's stderr and collects its stdout in memory.
 */
public class VMWatcher {
	private VM vm;
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StreamCopy outCopy;

    public VMWatcher(VM vm) {
		this.vm = vm;
		vm.copyErrTo(System.err);
		outCopy = vm.copyOutTo(out);
	}

	/**
	 * Polls every 100 ms until the process has ended and its stdout is copied.
	 */
	public void waitForProcessDeath() {
		while (vm.isRunning() || !outCopy.isDone()) 
			MultiCoreUtil.sleep(100);
	}

	/**
	 * Decoded with the platform default charset; complete once waitForProcessDeath returned.
	 */
	public String getOutput() {
		return out.toString();
	}
}
