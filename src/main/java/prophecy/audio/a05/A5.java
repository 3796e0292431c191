/*
 * Tests how well the saved A3 winner separates two recordings, then opens the results for
 * inspection. For each wav file, addSurface runs a contest with that single sound as its only
 * example, then stores a named surface. The contestant votes over 0.01-second clips. The beat file
 * is labelled in the set and the background file out of it.
 */
package prophecy.audio.a05;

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

public class A5 {
    public static void main(String[] args) {
        Subset<Sound> contestant = A3.loadEWFWinner();
        // Without a saved winner there is nothing to test, so the run stops here.
        if (contestant == null) {
            throw new RuntimeException("A3 winner not found");
        }
        double originalClipSize = 0.01;
        
        List<Named<Surface>> surfaces = new ArrayList<Named<Surface>>();

        addSurface(originalClipSize, contestant, surfaces, Prophecy.dataDir() + "audio/beat.wav", true);
        addSurface(originalClipSize, contestant, surfaces, Prophecy.dataDir() + "audio/background.wav", false);

        InspectionUtil.inspect(surfaces);
    }

    private static void addSurface(double originalClipSize, Subset<Sound> contestant, List<Named<Surface>> surfaces, String file, boolean inSet) {
        System.out.println();
        System.out.println(file);
        
        Sound sound = SoundUtil.load(new File(file));
        
        SoundDiscriminationContest contest = new SoundDiscriminationContest(1.0);
        contest.addExample(sound, inSet);
        
        // The wrapper lets the winner judge sounds of any length by a vote over 0.01-second
        // pieces.
        Subset<Sound> translatedContestant = new TranslateClipSize(contestant, originalClipSize);
        contest.addContestant(translatedContestant);
        
        contest.run();
        
        surfaces.add(new Named<Surface>(file, new SoundDiscriminationSurface(sound, contest, contest.getClipSize(), translatedContestant)));
    }
}
