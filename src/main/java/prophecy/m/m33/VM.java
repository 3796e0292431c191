/*
 * Wraps a started Process: checks for or waits on its end, and forwards its stdout and stderr
 * through StreamCopy threads.
 */
package prophecy.m.m33;

import java.io.OutputStream;

public class VM {
	private Process process;

	public VM(Process process) {
		this.process = process;
	}

	public boolean isRunning() {
		try {
			// exitValue() throws while the process is still running
			process.exitValue();
			return false;
		} catch (IllegalThreadStateException e) {
			return true;
		}
	}

	public StreamCopy copyErrTo(OutputStream outputStream) {
		return new StreamCopy(process.getErrorStream(), outputStream);
	}
	
	public StreamCopy copyOutTo(OutputStream outputStream) {
		// getInputStream is the child's stdout; each call starts another copier on the same
		// stream.
		return new StreamCopy(process.getInputStream(), outputStream);
	}

	public int waitForExit() {
		try {
			process.waitFor();
		} catch (InterruptedException e) {
			// Interruption is rethrown unchecked.
			throw new RuntimeException(e);
		}
		return process.exitValue();
	}
}
