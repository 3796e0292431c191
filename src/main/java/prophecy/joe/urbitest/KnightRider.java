/*
 * Connects to the robot through UrbiUtil and sends it the Urbi script file urbisrc/bark.u.
 */
package prophecy.joe.urbitest;

import java.io.IOException;

import liburbi.UClient;

import prophecy.joe.joe01.UrbiUtil;

public class KnightRider {
	public static void main(String[] args) throws IOException, InterruptedException {
		UClient client = UrbiUtil.connect();/* ok now I'm connected */
		System.out.println("notified");

		client.sendFile("urbisrc/bark.u");
	}
}
