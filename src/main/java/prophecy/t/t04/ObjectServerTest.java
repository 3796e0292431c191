package prophecy.t.t04;

import drjava.util.XTestCase;

import java.io.IOException;
import java.net.ServerSocket;

import prophecy.common.socket.ObjectServer;
import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketHandler;

/**
 * Tests ObjectServer registration, URL assignment and the Contacter path from a URL back to a live
 * dialogue. Each test uses port 12345, and tearDown stops the server so the next test can bind it
 * again.
 */
public class ObjectServerTest extends XTestCase {
	private FixedMessageDialoglet messageDialoglet;
	private ObjectURL dialogletURL;
	private ObjectServer objectServer;
	public void testServer() throws IOException {
		startServer();
		}
	private void startServer() throws IOException {
		objectServer = new ObjectServer(new ServerSocket(12345));
		objectServer.start();
		System.out.println("Server URL: " + objectServer.getURL());
		messageDialoglet = new FixedMessageDialoglet("i am an object");
		objectServer.addObject(messageDialoglet);
		// This relies on addObject having attached a URL to the dialoglet, since the Contacter
		// test needs it.
		dialogletURL = ObjectURL.get(messageDialoglet);
		assertNotNull(dialogletURL);
		System.out.println("Dialoglet URL: " + dialogletURL);
		}
	public void testContacter() throws IOException {
		startServer();
		Contacter c = new Contacter(dialogletURL);
		Object call = c.call();
		System.out.println("call => " + call);
		// Runner keeps running results while they are runnable, so the script from call() ends up
		// as the connected handler.
		Object result = new Runner().runWhileRunnable(call);
		System.out.println("run => " + result);
		SocketHandler sh = ExUtil2.convert(result, SocketHandler.class);
		// Once patched through, the first line from the dialoglet is its fixed message.
		String line = sh.readLine();
		assertEquals("i am an object", line);
	}
	public void tearDown() throws IOException {
		if (objectServer != null) objectServer.stop();
		}
	public void testURL() throws IOException {
		// The server is not started here; the test only checks the URL format built from port and
		// address.
		objectServer = new ObjectServer(12345);
		ObjectURL url = objectServer.addObject("test", new Object());
		assertEquals("obj:socket[12345]/test", url.getURL());
	}
	
}
