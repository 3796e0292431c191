/*
 * Runs the Joe09 parrot as a main application; makeJoe builds a Joe09 in a new RetroUI06 window
 * for a UClient handed over by JoeServer.
 */
package prophecy.joe.joe09;

import liburbi.UClient;

import prophecy.joe.joe06.AbstractJoe;
import prophecy.joe.joe06.RetroUI06;
import prophecy.joe.joe07.JoeServer;

public class Joe09Server extends JoeServer {

	public Joe09Server() {
		super("Joe09");
	}

	@Override
	protected AbstractJoe makeJoe(UClient client) {
		return new Joe09(new RetroUI06("Joe09"), client);
	}

	public static void main(String[] args) {
		Joe09Server server = new Joe09Server();
		server.asMainApplication();
		server.config();
	}
}
