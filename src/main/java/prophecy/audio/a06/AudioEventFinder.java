/*
 * Contract for trainable finders that take a sound and return markers of events found in it.
 */
package prophecy.audio.a06;

import java.util.List;

import prophecy.common.Marker;
import prophecy.common.Trainable;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundWithMarkers;

public interface AudioEventFinder extends Trainable<SoundWithMarkers> {
    public List<Marker> findEvents(Sound sound);
}
