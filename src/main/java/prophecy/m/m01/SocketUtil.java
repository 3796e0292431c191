package prophecy.m.m01;

import java.io.IOException;
import java.net.ServerSocket;

public class SocketUtil {
	/** A server socket at a free port chosen by the system; unchecked, as field initializers call it. */
	public static ServerSocket serverSocketAtRandomPort() {
		try {
			return new ServerSocket(0);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** A server socket at the first free port from the given one upward. */
	public static ServerSocket serverSocketAtPortAbove(int port) throws IOException {
		for (;; port++) {
			try {
				return new ServerSocket(port);
			} catch (IOException e) {
				if (port >= 65535) throw e;
			}
		}
	}
}
