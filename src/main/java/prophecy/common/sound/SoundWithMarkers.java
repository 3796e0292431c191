/*
 * Pairs a sound with one marker for each given second, in the order of the array.
 */
package prophecy.common.sound;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Marker;

/** A sound with markers at known events. */
public class SoundWithMarkers {
    public Sound sound;
    public List<Marker> markers = new ArrayList<Marker>();

    public SoundWithMarkers(Sound sound, double[] markerSeconds) {
        this.sound = sound;
        for (double second : markerSeconds)
            markers.add(new Marker(second));
    }
}
