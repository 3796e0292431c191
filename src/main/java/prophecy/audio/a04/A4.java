package prophecy.audio.a04;

import drjava.util.TreeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import prophecy.audio.a01.SoundDiscriminationSurface;
import prophecy.audio.a02.SoundDiscriminationContest;
import prophecy.audio.a03.A3;
import prophecy.common.InspectionUtil;
import prophecy.common.Named;
import prophecy.common.Prophecy;
import prophecy.common.Subset;
import prophecy.common.Surface;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;

public class A4 {

	public static void main(String[] args) {
		// Registered before loadEWFWinner, so stored data naming the old package names is read
		// under the renamed packages.
		TreeUtil.registerPackageMigration("prophecy.audio.a1", "prophecy.audio.a01");
		TreeUtil.registerPackageMigration("prophecy.audio.a3", "prophecy.audio.a03");

		Subset<Sound> contestant = A3.loadEWFWinner();

		List<Named<Surface>> surfaces = new ArrayList<Named<Surface>>();
		// Each file gets its own single-example contest, beat as an in-set example and background
		// as out-of-set, and the same contestant is judged on both.
		addSurface(contestant, surfaces, Prophecy.dataDir() + "audio/beat.wav", true);
		addSurface(contestant, surfaces, Prophecy.dataDir() + "audio/background.wav", false);
		InspectionUtil.inspect(surfaces);
	}

	/**
	 * file is built by plain concatenation with Prophecy.dataDir(), so that directory string must
	 * end with a separator. The file path also names the surface.
	 */
	private static void addSurface(Subset<Sound> contestant, List<Named<Surface>> surfaces, String file, boolean inSet) {
		Sound sound = SoundUtil.load(new File(file));
		SoundDiscriminationContest contest = new SoundDiscriminationContest();
		contest.addExample(sound, inSet);
		surfaces.add(new Named<Surface>(file, new SoundDiscriminationSurface(sound, contest, contest.getClipSize(), contestant)));
	}

}
