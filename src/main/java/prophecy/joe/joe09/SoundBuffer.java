/*
 * Concatenates sounds into one growing sample array; each append copies the whole array and keeps
 * the newest sample rate, so sounds of other rates are not converted.
 */
package prophecy.joe.joe09;

import java.util.Arrays;

import prophecy.common.sound.Sound;

/** A sound that grows by appending. */
public class SoundBuffer {
	private float sampleRate;
	private float[] samples = new float[0];

	public void append(Sound sound) {
		sampleRate = sound.getSampleRate();
		float[] more = sound.getSamples();
		int n = samples.length;
		samples = Arrays.copyOf(samples, n + more.length);
		System.arraycopy(more, 0, samples, n, more.length);
	}

	public double getSeconds() {
		// Zero before the first append.
		return sampleRate == 0 ? 0 : samples.length / (double) sampleRate;
	}

	public Sound getSound() {
		return new Sound(sampleRate, samples.clone());
	}
}
