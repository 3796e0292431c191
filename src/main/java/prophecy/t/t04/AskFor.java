/*
 * Carries out the client side of the Receptionist greeting on a socket handler. It checks the
 * greeting, sends the URL-decoded address, and returns the handler once the call is patched
 * through.
 */
package prophecy.t.t04;

import drjava.util.IRunnable;

import java.net.URLDecoder;

import prophecy.common.socket.SocketHandler;

public class AskFor implements IRunnable {
	private Object socketHandler;
	private String tail;
	public AskFor(Object socketHandler, String tail) { this.socketHandler = socketHandler; this.tail = tail; }
	public Object run() throws Exception {
		// The handler may be given as a script value, such as a variable getter, so it is
		// converted when the script runs.
		SocketHandler sh = ExUtil2.convert(socketHandler, SocketHandler.class);
		if (sh == null) throw new Exception("No socket handler");
		String line = sh.readLine();
		if (! line.startsWith("This is")) throw new Exception("??? " + line);
		// The tail is URL-decoded before sending, so "a%20b" reaches the receptionist as the
		// address "a b".
		sh.println(URLDecoder.decode(tail));
		line = sh.readLine();
		System.out.println(line);
		if (! line.contains("patching you through")) throw new Exception("??? " + line);
		return sh;
	}
}
