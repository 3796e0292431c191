/*
 * Builds a Joe04 on a new Aibo, starts random head movement and ball detection that speaks on ball
 * changes, then blocks the main thread forever.
 */
package prophecy.joe.joe04;

import drjava.util.MultiCoreUtil;

import java.io.IOException;

import prophecy.joe.joe01.Aibo;
import prophecy.joe.joe02.MarySpeech;

public class Main04 {

	/**
	 * main method
	 */
	public static void main(String[] args) throws IOException {
		Joe04 joe = new Joe04(new Aibo());
		
		MarySpeech speech = new MarySpeech(joe.getAibo());
		
		joe.startAction(new LookAround());
		
		DetectBall detectBall = new DetectBall();
		// The listener is added before the action starts, so it hears from the first captured
		// image on.
		detectBall.addListener(new UiHuch(speech));
		joe.startAction(detectBall);
		MultiCoreUtil.sleepForever();
	}
}
