package prophecy.audio.a03;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prophecy.common.sound.Sound;

public class AudioAnalysis {
	/** Consecutive clips of the given length from the start; a shorter rest at the end is dropped. */
	public static List<Sound> clips(Sound sound, double seconds) {
		List<Sound> clips = new ArrayList<Sound>();
		int len = Math.max(1, (int) Math.round(seconds * sound.getSampleRate()));
		float[] samples = sound.getSamples();
		for (int i = 0; i + len <= samples.length; i += len)
			clips.add(new Sound(sound.getSampleRate(), Arrays.copyOfRange(samples, i, i + len)));
		return clips;
	}

	/** Sample-wise product, as long as the shorter sound. */
	public static Sound mul(Sound a, Sound b) {
		float[] result = new float[Math.min(a.getNumSamples(), b.getNumSamples())];
		for (int i = 0; i < result.length; i++)
			result[i] = a.getSample(i) * b.getSample(i);
		return new Sound(a.getSampleRate(), result);
	}

	/** Scaled so that the loudest sample is 1 or -1; silence stays as is. */
	public static Sound normalize(Sound sound) {
		float max = 0;
		for (float s : sound.getSamples())
			max = Math.max(max, Math.abs(s));
		float[] result = sound.getSamples().clone();
		if (max > 0)
			for (int i = 0; i < result.length; i++)
				result[i] /= max;
		return new Sound(sound.getSampleRate(), result);
	}
}
