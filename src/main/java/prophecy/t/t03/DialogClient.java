/*
 * Opens a TCP socket to a host and port, localhost by default, and wraps it in a SocketHandler for
 * line-based dialogue.
 */
package prophecy.t.t03;

import java.io.IOException;
import java.net.Socket;

import prophecy.common.socket.SocketHandler;

public class DialogClient {
	private String host;
	private int port;
	public DialogClient(String host, int port) {
		this.host = host;
		this.port = port;
	}
	public DialogClient(int port) {
		this.host = "localhost";
		this.port = port;
	}
	public SocketHandler connect() throws IOException {
		System.out.println("Connecting to " + host + ":" + port);
		Socket socket = new Socket(host, port);
		return new SocketHandler(socket);
	}
}
