/*
 * Cuts a marked sound into labelled fixed-length clips for training a clip classifier, or an
 * unmarked sound into plain clips. Positive clips start at each marker; negatives start on a grid
 * of clipSize steps from 0.
 */
package prophecy.audio.a06;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.Marker;
import prophecy.common.SubsetTI;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundWithMarkers;

public class Clipifier {
    private final double clipSize;

    public Clipifier(double clipSize) {
        this.clipSize = clipSize;
    }
    
    public List<SubsetTI<Sound>> makeTrainingItems(SoundWithMarkers soundWithMarkers) {
        List<SubsetTI<Sound>> trainingItems = new ArrayList<SubsetTI<Sound>>();
        List<Section> sections = new ArrayList<Section>();
        for (Marker marker : soundWithMarkers.markers) {
            sections.add(new Section(marker, marker.plus(clipSize)));
            trainingItems.add(new SubsetTI<Sound>(soundWithMarkers.sound.clip(marker, marker.plus(clipSize)), true));
        }
        // Grid points inside any positive span [marker, marker + clipSize) are skipped. With size
        // 0.1 and a marker at 0.197, point 0.2 is skipped while 0.1 and 0.3 become negatives.
        double s = 0;
        outer:
        while (s < soundWithMarkers.sound.getSeconds()) {
            Marker marker = new Marker(s);
            // positions inside a marked section yield no negative example
            for (Section section : sections) {
                if (section.contains(marker)) {
                    s += clipSize;
                    continue outer;
                }
            }
            trainingItems.add(new SubsetTI<Sound>(soundWithMarkers.sound.clip(marker, marker.plus(clipSize)), false));
            s += clipSize;
        }
        return trainingItems;
    }

    public List<Sound> makeClips(Sound sound) {
        List<Sound> clips = new ArrayList<Sound>();
        double s = 0;
        // Clips start at 0, clipSize, 2*clipSize and so on, as long as the start lies before the
        // end of the sound.
        while (s < sound.getSeconds()) {
            Marker marker = new Marker(s);
            clips.add(sound.clip(marker, marker.plus(clipSize)));
            s += clipSize;
        }
        return clips;
    }

    public double getClipSize() {
        return clipSize;
    }
}
