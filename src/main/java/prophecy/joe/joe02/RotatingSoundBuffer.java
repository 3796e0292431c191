/*
 * Collects incoming samples into a fixed-length buffer and, each time it fills, hands a copy to
 * every listener as one snippet of the given seconds; a change of sample rate resizes the buffer
 * and drops any partly filled snippet.
 */
package prophecy.joe.joe02;

import java.util.ArrayList;
import java.util.List;

import prophecy.common.sound.Sound;

/** Cuts the incoming sound into snippets of a fixed length and passes those on. */
public class RotatingSoundBuffer implements SoundListener {
    private final double seconds;
    private float sampleRate;
    private float[] buffer = new float[0];
    private int filled;
    private List<SoundListener> listeners = new ArrayList<SoundListener>();

    public RotatingSoundBuffer(double seconds) {
        this.seconds = seconds;
    }

    public void addListener(SoundListener listener) {
        listeners.add(listener);
    }

    public float getSampleRate() {
        return sampleRate;
    }

    public synchronized void soundReceived(Sound sound) {
        if (sound.getSampleRate() != sampleRate) {
            sampleRate = sound.getSampleRate();
            // E.g. 0.5 seconds at 16000 Hz gives 8000 samples per snippet.
            buffer = new float[(int) Math.round(seconds * sampleRate)];
            filled = 0;
        }
        for (int i = 0; i < sound.getNumSamples(); i++) {
            buffer[filled++] = sound.getSample(i);
            if (filled == buffer.length) {
                // Cloned because the same buffer is refilled for the next snippet.
                Sound snippet = new Sound(sampleRate, buffer.clone());
                filled = 0;
                for (SoundListener listener : listeners)
                    listener.soundReceived(snippet);
            }
        }
    }
}
