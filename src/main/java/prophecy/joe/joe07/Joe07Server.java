/*
 * Concrete JoeServer whose makeJoe builds a Joe07 with its own retro UI. main shows the
 * configuration dialog before any connection attempt.
 */
package prophecy.joe.joe07;

import liburbi.UClient;

import prophecy.joe.joe06.AbstractJoe;
import prophecy.joe.joe06.RetroUI06;

public class Joe07Server extends JoeServer {

    public Joe07Server() {
        super("Joe07");
    }

    @Override
    protected AbstractJoe makeJoe(UClient client) {
        return new Joe07(new RetroUI06("Joe07"), client);
    }

    public static void main(String[] args) {
        Joe07Server server = new Joe07Server();
        server.asMainApplication();
        server.config();
    }
}
