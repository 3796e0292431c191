/*
 * Adapts a classifier of short clips to longer sounds: contains cuts the sound into clips of the
 * original size and lets each one vote.
 */
package prophecy.audio.a05;

import prophecy.audio.a03.AudioAnalysis;
import prophecy.common.Subset;
import prophecy.common.sound.Sound;

public class TranslateClipSize implements Subset<Sound> {
    private Subset<Sound> contestant;
    private double originalClipSize;

    public TranslateClipSize(Subset<Sound> contestant, double originalClipSize) {
        this.contestant = contestant;
        this.originalClipSize = originalClipSize;
    }
    
    public boolean contains(Sound item) {
        int sum = 0;
        for (Sound clip : AudioAnalysis.clips(item, originalClipSize)) {
            sum += contestant.contains(clip) ? 1 : -1;
        }
        // Needs a strict majority: 2 in and 1 out sums to 1, true; a 2-2 tie or no clips sums to
        // 0, false.
        return sum > 0;
    }
}
