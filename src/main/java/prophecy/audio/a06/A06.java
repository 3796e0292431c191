/*
 * Sets up event detection experiments on two recordings with marked event times. The constructor
 * loads both sounds with the same ten times, shifted 0.183 seconds later for the second. run saves
 * two BaseDrumContest setups built on the first example. The static helpers cover four more
 * experiments: feature curves, frequency analysis, a clip classifier experiment and a baseline
 * contest. Three of them display their result.
 */
package prophecy.audio.a06;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prophecy.audio.a01.AutoScaleFeature;
import prophecy.audio.a01.Feature;
import prophecy.audio.a01.Loudness;
import prophecy.audio.a01.SoundDiscriminationSurface;
import prophecy.audio.a01.SoundFunction;
import prophecy.audio.a03.A3;
import prophecy.audio.a03.AudioAnalysis;
import prophecy.audio.a03.ExperimentWithFeatures;
import prophecy.audio.a03.FreqFeature;
import prophecy.audio.a03.Sine;
import prophecy.common.ContestRun;
import prophecy.common.ContestUtil;
import prophecy.common.IgnoreUntrainables;
import prophecy.common.InspectionNode;
import prophecy.common.InspectionUtil;
import prophecy.common.Marker;
import prophecy.common.Prophecy;
import prophecy.common.StandardSubsetContest;
import prophecy.common.Subset;
import prophecy.common.SubsetAutoTrainer;
import prophecy.common.SubsetTI;
import prophecy.common.SurfaceUtil;
import prophecy.common.TrainableTrainer;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundSurface;
import prophecy.common.sound.SoundUtil;
import prophecy.common.sound.SoundWithMarkers;

public class A06 {
    private SoundWithMarkers example1;
    private SoundWithMarkers example2;
    /**
     * Key under which the first contest is saved and can be loaded again.
     */
    public static final String CONTEST_STAGE0 = "a06_stage0";
    
    public static void main(String[] args) {
        new A06().run();
    }

    public A06() {
        // Event times in seconds within flawless.wav, in ascending order.
        double[] example1markers = new double[] {
            0.197,
            0.922,
            2.124,
            2.246,
            2.847,
            4.04,
            4.766,
            5.967,
            6.083,
            6.683
        };
        example1 = new SoundWithMarkers(SoundUtil.loadSound(Prophecy.dataDir() + "audio/flawless.wav"), example1markers);
        // The second recording uses the same events 0.183 s later, so 0.197 becomes 0.38 and 6.683
        // becomes 6.866.
        example2 = new SoundWithMarkers(SoundUtil.loadSound(Prophecy.dataDir() + "audio/flawless2.wav"), shift(example1markers, 0.183));
    }
    
    public void run() {
        saveContests();
    }

    /**
     * Both stages are built from the first example and trained on it alone; they differ only in
     * the name they are saved under.
     */
    private void saveContests() {
        BaseDrumContest contest = new BaseDrumContest(example1);
        contest.setTrainer(new TrainableTrainer(Arrays.asList(example1)));
        ContestUtil.saveContest(contest, CONTEST_STAGE0);
        
        contest = new BaseDrumContest(example1);
        contest.setTrainer(new TrainableTrainer(Arrays.asList(example1)));
        ContestUtil.saveContest(contest, "a06_stage1");
    }

    private static void showFunctions(SoundWithMarkers example) {
        SoundSurface surface = new SoundSurface(example);
        // Each marker is drawn 0.1 s after its stored time.
        for (Marker marker : example.markers) {
            surface.addMarker(marker.plus(0.1));
        }
        
        surface.addFunction(featureFunction(new AutoScaleFeature<Sound>(new Loudness(), -10, -2), 0.1));
        // One curve per clip size, so the same log feature can be compared over windows of 0.01,
        // 0.05 and 0.1 s.
        for (double clipSize : new double[] { 0.01, 0.05, 0.1 }) {
            surface.addFunction(featureFunction(new AutoScaleFeature<Sound>(new Ln<Sound>(new FreqFeature(100.0)), -10, -2), clipSize));
        }
        
        SurfaceUtil.show("A6", surface);
    }

    /**
     * The value at a time is the feature of the clip from that second to clipSize later, so each
     * curve point looks ahead, never back.
     */
    private static SoundFunction featureFunction(final Feature<Sound> feature, final double clipSize) {
        return new SoundFunction() {
            public double getValue(Sound sound, double second) {
                return feature.extract(sound.clip(new Marker(second), new Marker(second + clipSize)));
            }
        };
    }

    /**
     * Returns a new array and leaves the input unchanged.
     */
    private static double[] shift(double[] markers, double x) {
        double[] newMarkers = new double[markers.length];
        for (int i = 0; i < markers.length; i++) {
            newMarkers[i] = markers[i] + x;
        }
        return newMarkers;
    }

    private static void showFreqAnalysis(Sound sound, double... freqs) {
        List<InspectionNode> nodes = new ArrayList<InspectionNode>();
        nodes.add(new InspectionNode("original", sound));
        for (double freq : freqs) {
            // For each frequency, the view shows a sine with the sound's sample rate and length.
            // Next to it is the result of AudioAnalysis.mul on the sound and that sine.
            Sine sine = new Sine(sound.getSampleRate(), sound.getSeconds(), freq);
            nodes.add(new InspectionNode("sin " + freq, sine));
            nodes.add(new InspectionNode("mul", AudioAnalysis.mul(sound, sine)));
        }
        InspectionUtil.inspect(nodes);
    }

    private static void testClipification(SoundWithMarkers example1, SoundWithMarkers example2) {
        Clipifier clipifier = new Clipifier(0.1);
        
        StandardSubsetContest<Sound> contest = new StandardSubsetContest<Sound>();
        // Positive items are clips starting at the markers; negatives are grid clips outside them,
        // as Clipifier builds them.
        List<SubsetTI<Sound>> trainingItems = clipifier.makeTrainingItems(example1);
        contest.addContestItems(trainingItems);
        contest.setTrainer(new IgnoreUntrainables(new SubsetAutoTrainer(contest)));
        List<Feature<Sound>> features = A3.makeFreqFeatures(50.0, 75.0, 100.0, 200.0, 400.0);
        features.add(new AutoScaleFeature<Sound>(new Loudness()));
        ContestRun<Subset<Sound>> contestRun = new ExperimentWithFeatures<Sound>(contest, features).run(10);
        
        List<Object> things = new ArrayList<Object>();
        things.add(new InspectionNode("example1", example1));
        things.add(new InspectionNode("example2", example2));
        things.add(trainingItems);
        things.add(contestRun.getWinner());
        // The surface runs over all training clips joined end to end: positives first in marker
        // order, then negatives in time order.
        things.add(new SoundDiscriminationSurface(concatSounds(trainingItems), contest, clipifier.getClipSize(), contestRun.getWinner()));
        
        InspectionUtil.inspect("A6", things);
    }

    /**
     * Sizes one buffer for all samples, then copies each item in list order at a running offset.
     * The result takes the first item's sample rate, and an empty list fails at get(0).
     */
    private static Sound concatSounds(List<SubsetTI<Sound>> tis) {
        int totalSamples = 0;
        for (SubsetTI<Sound> ti : tis) {
            totalSamples += ti.example.getNumSamples();
        }
        float[] samples = new float[totalSamples];
        int i = 0;
        for (SubsetTI<Sound> ti : tis) {
            System.arraycopy(ti.example.getSamples(), 0, samples, i, ti.example.getNumSamples());
            i += ti.example.getNumSamples();
        }
        return new Sound(tis.get(0).example.getSampleRate(), samples);
    }

    private static void testDeafContestant(SoundWithMarkers example1) {
        BaseDrumContest contest = new BaseDrumContest(example1);
        contest.setTrainer(new TrainableTrainer(Arrays.asList(example1)));
        // DeafContestant reports no events, so each of the ten marked events costs 1 and it scores
        // -10 on the first example.
        contest.addContestant(new DeafContestant());
        contest.run();
    }

    public SoundWithMarkers getExample1() {
        return example1;
    }
    
    public SoundWithMarkers getExample2() {
        return example2;
    }
}
