/*
 * Server entry point whose makeJoe builds a Joe06 with its own retro UI window for a given urbi
 * client.
 */
package prophecy.joe.joe06;

import liburbi.UClient;

import prophecy.joe.joe07.JoeServer;

public class Joe06Server extends JoeServer {

	public Joe06Server() {
		super("Joe06");
	}

	@Override
	protected AbstractJoe makeJoe(UClient client) {
		return new Joe06(new RetroUI06("Joe06"), client);
	}

	public static void main(String[] args) {
		Joe06Server server = new Joe06Server();
		server.asMainApplication();
		server.config();
	}

}
