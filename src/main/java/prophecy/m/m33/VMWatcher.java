package prophecy.m.m33;

import drjava.util.MultiCoreUtil;

import java.io.ByteArrayOutputStream;

/**
 * Sends a child VM's stderr to this VM's stderr and collects its stdout in memory.
 */
public class VMWatcher {
	private VM vm;
	private ByteArrayOutputStream out = new ByteArrayOutputStream();

    public VMWatcher(VM vm) {
		this.vm = vm;
		vm.copyErrTo(System.err);
		vm.copyOutTo(out);
	}

	/**
	 * Polls every 100 ms.
	 */
	public void waitForProcessDeath() {
		while (vm.isRunning()) 
			MultiCoreUtil.sleep(100);
	}

	/**
	 * Decoded with the platform default charset; may miss bytes still being copied.
	 */
	public String getOutput() {
		return out.toString();
	}
}
