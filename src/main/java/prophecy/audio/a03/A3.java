package prophecy.audio.a03;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import prophecy.audio.a01.Feature;
import prophecy.audio.a01.Loudness;
import prophecy.audio.a02.SoundDiscriminationContest;
import prophecy.common.ContestRun;
import prophecy.common.ContestUtil;
import prophecy.common.Prophecy;
import prophecy.common.Subset;
import prophecy.common.SubsetAutoTrainer;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;

public class A3 {
	/** Name under which ContestUtil keeps the winner of the feature experiment (halloffame/a03_ewf_winner.tree). */
	public static final String EWF = "a03_ewf";

	/** The feature experiment: which feature tells the beat from the background. */
	public static void main(String[] args) {
		SoundDiscriminationContest contest = new SoundDiscriminationContest();
		contest.addExample(SoundUtil.load(new File(Prophecy.dataDir() + "audio/beat.wav")), true);
		contest.addExample(SoundUtil.load(new File(Prophecy.dataDir() + "audio/background.wav")), false);
		contest.setTrainer(new SubsetAutoTrainer(contest));
		List<Feature<Sound>> features = makeFreqFeatures(50.0, 75.0, 100.0, 200.0, 400.0);
		features.add(new Loudness());
		ContestRun<Subset<Sound>> run = new ExperimentWithFeatures<Sound>(contest, features).run(10);
		ContestUtil.saveResults(run, EWF);
	}

	/** The stored winner, or null if none was saved. */
	@SuppressWarnings("unchecked")
	public static Subset<Sound> loadEWFWinner() {
		return (Subset<Sound>) ContestUtil.loadWinner(EWF);
	}

	/** One FreqFeature per frequency, in a list that may be extended. */
	public static List<Feature<Sound>> makeFreqFeatures(double... freqs) {
		List<Feature<Sound>> features = new ArrayList<Feature<Sound>>();
		for (double freq : freqs)
			features.add(new FreqFeature(freq));
		return features;
	}
}
