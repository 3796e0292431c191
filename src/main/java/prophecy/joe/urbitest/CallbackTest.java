/*
 * Times an Urbi tagged command: registers a listener for tag mytag, sends a tagged read of
 * camera.val, and prints milliseconds since start at each step and when the reply arrives. The
 * five-second sleep keeps the connection open long enough for the callback before disconnecting.
 */
package prophecy.joe.urbitest;

import drjava.util.MultiCoreUtil;

import java.io.IOException;

import liburbi.UClient;
import liburbi.call.UCallbackListener;
import liburbi.call.URBIEvent;

import prophecy.joe.joe01.UrbiUtil;

public class CallbackTest {

	public static void main(String[] args) throws IOException {
		System.out.println("connecting");
		UClient client = new UClient(UrbiUtil.getAiboIP());

		final long start = System.currentTimeMillis();
		client.setCallback(new UCallbackListener() {
			public void actionPerformed(URBIEvent event) {
				System.out.println(System.currentTimeMillis() - start + ": callback received");
			}
		}, "mytag");

		System.out.println(System.currentTimeMillis() - start + ": sending cmd");
		client.send("mytag: camera.val;");
		System.out.println(System.currentTimeMillis() - start + ": cmd sent");
		MultiCoreUtil.sleep(5000L);
		client.disconnect();
		System.out.println(System.currentTimeMillis() - start + ": disconnected");
	}


}
