package prophecy.joe.urbitest;

import java.io.IOException;

import liburbi.UClient;

import prophecy.joe.joe01.UrbiUtil;

/**
 * Connects to urbi and tells it to play the bark sample.
 */
public class UrbiTest {
	public static void main(String[] args) throws IOException {
		System.out.println("connecting");
		UClient client = new UClient(UrbiUtil.getAiboIP());
		// The client is never disconnected, and main returns right after sending.
		client.send("speaker.play(\"bark.wav\");");
	}

}
