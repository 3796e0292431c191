package prophecy.audio.a01;

import prophecy.common.sound.Sound;

/** A value along a sound, e.g. a feature of the clip starting at the given second. */
public interface SoundFunction {
	double getValue(Sound sound, double second);
}
