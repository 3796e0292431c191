/*
 * Serves socket calls by writing the same single message line on every connection.
 */
package prophecy.t.t04;

import prophecy.common.socket.SocketCallable;
import prophecy.common.socket.SocketHandler;

/** Answers every call with one fixed line. */
public class FixedMessageDialoglet implements SocketCallable {
	private final String message;

	public FixedMessageDialoglet(String message) {
		this.message = message;
	}

	public void takeCall(SocketHandler handler) {
		handler.println(message);
	}
}
