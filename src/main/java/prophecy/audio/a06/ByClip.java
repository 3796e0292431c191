/*
 * Event finder holding a 0.1-second clip size; findEvents returns null and train does nothing.
 */
package prophecy.audio.a06;

import java.util.List;

import prophecy.common.Marker;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundWithMarkers;

public class ByClip implements AudioEventFinder {
    private double clipSize = 0.1;

    public List<Marker> findEvents(Sound sound) {
        return null;
    }

    public void train(List<SoundWithMarkers> data) {
        
    }
}
