package prophecy.audio.a01;

import prophecy.common.sound.Sound;

/** Natural log of the mean squared sample: about -2 for loud clips, below -10 for near silence. */
public class Loudness extends Feature<Sound> {
	public Loudness() {
		super("loudness");
	}

	public double extract(Sound sound) {
		double sum = 0;
		for (float s : sound.getSamples())
			sum += s * s;
		return Math.log(sum / sound.getNumSamples());
	}
}
