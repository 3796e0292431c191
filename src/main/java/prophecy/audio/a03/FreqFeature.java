package prophecy.audio.a03;

import prophecy.audio.a01.Feature;
import prophecy.common.sound.Sound;

/** Power of one frequency in a clip: a sine of amplitude a gives a*a/4. */
public class FreqFeature extends Feature<Sound> {
	private final double hz;

	public FreqFeature(double hz) {
		super("freq:" + hz);
		this.hz = hz;
	}

	public double extract(Sound sound) {
		double sin = 0, cos = 0, w = 2 * Math.PI * hz / sound.getSampleRate();
		int n = sound.getNumSamples();
		for (int i = 0; i < n; i++) {
			sin += sound.getSample(i) * Math.sin(w * i);
			cos += sound.getSample(i) * Math.cos(w * i);
		}
		return (sin * sin + cos * cos) / ((double) n * n);
	}
}
