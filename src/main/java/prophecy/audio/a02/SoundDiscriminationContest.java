package prophecy.audio.a02;

import prophecy.audio.a03.AudioAnalysis;
import prophecy.common.StandardSubsetContest;
import prophecy.common.SubsetTI;
import prophecy.common.sound.Sound;

/** Scores a Subset&lt;Sound&gt; on consecutive clips of clipSize seconds cut from labelled sounds. */
public class SoundDiscriminationContest extends StandardSubsetContest<Sound> {
	private double clipSize;

	/** Clips of 0.01 s, the length the A3 winner judges. */
	public SoundDiscriminationContest() {
		this(0.01);
	}

	public SoundDiscriminationContest(double clipSize) {
		this.clipSize = clipSize;
	}

	/** Every clip of the sound gets the sound's label. */
	public void addExample(Sound sound, boolean inSet) {
		for (Sound clip : AudioAnalysis.clips(sound, clipSize))
			addContestItem(new SubsetTI<Sound>(clip, inSet));
	}

	public double getClipSize() {
		return clipSize;
	}
}
