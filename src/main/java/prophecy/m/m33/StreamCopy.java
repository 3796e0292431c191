/*
 * Starts a thread at construction that copies one stream to another byte by byte.
 */
package prophecy.m.m33;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamCopy {
	private volatile boolean done;
	
	public StreamCopy(final InputStream inputStream, final OutputStream outputStream) {
		new Thread() {
			public void run() {
				try {
					int ch;
					while ((ch = inputStream.read()) >= 0)
						outputStream.write(ch);
				} catch (IOException e) {
					return;
				} finally {
					// Set in finally, so isDone turns true after end of stream or a read or write
					// error; volatile so polling threads see the change.
					done = true;
				}
			}
		}.start();
	}
	
	public boolean isDone() {
		return done;
	}
}
