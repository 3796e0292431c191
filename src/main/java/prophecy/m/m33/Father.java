/*
 * Parent side of the clone handshake: owns a server socket and answers TreeServer requests,
 * greeting callers whose codeword matches and sending others away.
 */
package prophecy.m.m33;

import drjava.util.ObjectUtil;
import drjava.util.Randomizer;
import drjava.util.RealRandomizer;
import drjava.util.Tree;

import java.io.IOException;
import java.net.ServerSocket;

import prophecy.common.comments.TreeRequest;
import prophecy.common.comments.TreeServer;
import prophecy.common.comments.Treelet;
import prophecy.m.m01.SocketUtil;

public class Father {
	/**
	 * Opened when the object is built, so getPort is valid before listen.
	 */
	private ServerSocket socket = SocketUtil.serverSocketAtRandomPort();
	private String codeword;

	public void setRandomCodeword() {
		Randomizer randomizer = new RealRandomizer();
		StringBuilder builder = new StringBuilder();
		// Ten chars, each 'a' plus randomizer.random(26).
		for (int i = 0; i < 10; i++) 
			builder.append((char) ('a' + randomizer.random(26)));
		codeword = builder.toString();
	}

	public void listen(final Runnable onSonCalled) throws IOException {
		Treelet treelet = new Treelet() {
			public void serve(Tree question, TreeRequest request) {
				// The codeword is read on each request, so a later setRandomCodeword applies to
				// later calls.
				if (ObjectUtil.equal(codeword, question.getString("codeword"))) {
					request.answer(new Tree("hello son"));
					// The callback runs after the reply, and only on a match.
					if (onSonCalled != null)
						onSonCalled.run();
				} else
					request.answer(new Tree("go away"));
			}
		};
		TreeServer server = new TreeServer(socket, treelet);
		server.start();
	}
	
	public int getPort() {
		return socket.getLocalPort();
	}

	public String getCodeword() {
		return codeword;
	}

}
