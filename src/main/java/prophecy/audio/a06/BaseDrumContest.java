/*
 * Scores event finders on one sound against its known event times, and can be saved to and
 * restored from a tree. evaluate pairs each found event with the nearest still unused real event.
 * It returns the summed penalty negated, so 0 is the best score.
 */
package prophecy.audio.a06;

import drjava.util.FromTree;
import drjava.util.ToTree;
import drjava.util.Tree;
import drjava.util.TreeUtil;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Contest;
import prophecy.common.Marker;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundWithMarkers;

public class BaseDrumContest extends Contest<AudioEventFinder> implements ToTree, FromTree {
    private Sound sound;
    private List<Marker> realEvents;
    private double tolerance = 0.01;
    private double maxDistance = 0.3;
    
    /**
     * Leaves sound and realEvents null; fromTree must fill them before evaluate runs.
     */
    public BaseDrumContest() {
        super(AudioEventFinder.class);
    }

    public BaseDrumContest(SoundWithMarkers soundWithMarkers) {
        this();
        sound = soundWithMarkers.sound;
        realEvents = soundWithMarkers.markers;
    }

    public double evaluate(AudioEventFinder contestant) {
        List<Marker> events = contestant.findEvents(sound);
        List<Marker> remainingEvents = new ArrayList<Marker>(realEvents);
        double penalty = 0.0;
        for (Marker event : events) {
            Marker closest = findClosest(remainingEvents, event);
            if (closest == null) {
                penalty += 1.0;
            } else {
                // Cost rises linearly from 0 at tolerance to 1 at maxDistance: a miss of 0.155 s
                // costs (0.155-0.01)/(0.3-0.01) = 0.5.
                penalty += Math.max(0.0, Math.min(1.0, (closest.distanceTo(event) - tolerance) / (maxDistance - tolerance)));
                // Removing the match keeps one real event from pairing with two found ones.
                remainingEvents.remove(closest);
            }
        }
        // Each real event left unmatched costs 1.
        penalty += remainingEvents.size();
        return -penalty;
    }

    /**
     * Returns null for an empty list; on equal distances the earlier marker wins.
     */
    private Marker findClosest(List<Marker> markers, Marker marker) {
        double bestDistance = 0;
        Marker bestMarker = null;
        for (Marker m : markers) {
            double distance = m.distanceTo(marker);
            if (bestMarker == null || distance < bestDistance) {
                bestMarker = m;
                bestDistance = distance;
            }
        }
        return bestMarker;
    }

    public Tree toTree() {
        return super.toTree().add("sound", sound).add("realEvents", realEvents).add("tolerance", tolerance).add("maxDistance", maxDistance);
    }

    public void fromTree(Tree tree) {
        super.fromTree(tree);
        sound = (Sound) tree.getObject("sound");
        realEvents = TreeUtil.treeToList(tree.get("realEvents"));
        tolerance = tree.getDouble("tolerance");
        maxDistance = tree.getDouble("maxDistance");
    }
}
