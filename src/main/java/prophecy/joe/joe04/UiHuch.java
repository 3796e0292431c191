/*
 * Speaks "Ui" when the ball appears and "Huch" when it disappears; ball movement stays silent.
 */
package prophecy.joe.joe04;

import prophecy.joe.joe02.MarySpeech;

public class UiHuch implements BallListener {

	private final MarySpeech speech;
	
	public UiHuch(MarySpeech speech) {
		this.speech = speech;
	}

	public void ballAppeared() {
		speech.say("Ui");
	}

	public void ballDisappeared() {
		speech.say("Huch");
	}

	public void ballMoved() {
	}

}
