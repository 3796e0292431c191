/*
 * Baseline finder that never reports events and ignores training, so a contest charges it 1 per
 * real event.
 */
package prophecy.audio.a06;

import drjava.util.ToTree;
import drjava.util.Tree;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Marker;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundWithMarkers;

public class DeafContestant implements AudioEventFinder, ToTree {
    public List<Marker> findEvents(Sound sound) {
        return new ArrayList<Marker>();
    }

    public void train(List<SoundWithMarkers> data) {
        // ignore
    }

    /**
     * There is no state to save, so the tree holds only the class.
     */
    public Tree toTree() {
        return new Tree(getClass());
    }
}
