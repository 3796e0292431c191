package prophecy.t.t04;

import prophecy.common.omnivore.Omnivore;
import prophecy.common.socket.ObjectURL;
import prophecy.common.socket.SocketHandler;
import prophecy.t.t01.ScriptVar;
import prophecy.t.t01.SimpleScript;
import prophecy.t.t01.SocketCall;
import prophecy.t.t01.Unimplemented;

/**
 * Turns an object URL into a runnable description of how to reach it. For socket heads this is a
 * bare SocketCall, or a two-step script that stores the connection and then asks the receptionist
 * for the tail's address. callJ runs that description and converts the result to a SocketHandler.
 */
public class Contacter {
	private ObjectURL url;
	public Contacter(ObjectURL url) { this.url = url; }
	
	// unwrapped
	public Object call() {
		String head = url.getHead();
		String tail = url.getTail();
		// Only socket heads are handled; any other URL yields an Unimplemented marker.
		if (head.startsWith("socket[")) {
			if (tail.length() == 0) return new SocketCall(head);
				else {
				ScriptVar socketHandler = new ScriptVar("socketHandler");
				// The Set must come before the AskFor, because AskFor reads the handler through
				// the variable's Get.
				return new SimpleScript(
					socketHandler.new Set(new SocketCall(head)),
					new AskFor(socketHandler.new Get(), tail)
					);	
				}	
			}
		return new Unimplemented("Call " + url);
		}
	// wrapped
	public SocketHandler callJ() {
		return Omnivore.runAndConvert(new Contacter(url).call(), SocketHandler.class);
		}
}
