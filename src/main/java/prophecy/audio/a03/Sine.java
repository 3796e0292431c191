/*
 * A sine tone of amplitude 1 whose samples are computed once, before the Sound is built.
 */
package prophecy.audio.a03;

import prophecy.common.sound.Sound;

/** A sine tone of amplitude 1. */
public class Sine extends Sound {
	public Sine(float sampleRate, double seconds, double freq) {
		super(sampleRate, samples(sampleRate, seconds, freq));
	}

	private static float[] samples(float sampleRate, double seconds, double freq) {
		// The length is truncated: 0.5 s at 44100 Hz gives 22050 samples.
		float[] samples = new float[(int) (seconds * sampleRate)];
		for (int i = 0; i < samples.length; i++)
			samples[i] = (float) Math.sin(2 * Math.PI * freq * i / sampleRate);
		return samples;
	}
}
