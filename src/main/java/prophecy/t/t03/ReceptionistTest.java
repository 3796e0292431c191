/*
 * Registers a dialoglet that replies "you found me!" and serves it through a Receptionist on port
 * 5000. It then connects as a client, sends the generated address, and prints whether the reply
 * arrived.
 */
package prophecy.t.t03;

import java.io.IOException;

import prophecy.common.socket.DialogServer;
import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;

public class ReceptionistTest {
	public static void main(String[] ps) throws IOException {
		SocketCallable dialoglet = new SocketCallable() {
			public void takeCall(SocketHandler sh) {
				sh.println("you found me!");
				}
			};
		Receptionist r = new Receptionist();
		String address = r.addObject(dialoglet);
		System.out.println("Address: " + address);
		DialogServer s = new DialogServer(5000, r);
		s.start();
		DialogClient c = new DialogClient(5000);
		SocketHandler sh = c.connect();
		String line = sh.readLine();
		System.out.println("recvd: " + line);
		if (! line.startsWith("This is object server ")) throw new RuntimeException("Unexpected line, quitting");
		sh.println(address);
		// The "patching you through" line is skipped when present, so line then holds the
		// dialoglet's own reply.
		if ("OK, patching you through.".equals(line = sh.readLine())) line = sh.readLine();
		if ("you found me!".equals(line)) System.out.println("found!!");
			else System.out.println("not found - " + line);
		sh.close();
		s.stop();
		// System.exit ends the JVM even if threads started by the server are still running.
		System.exit(0);
	}
}
