package prophecy.joe.joe02;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import liburbi.call.UCallbackListener;
import liburbi.call.URBIEvent;

import prophecy.common.sound.Sound;
import prophecy.joe.joe01.Aibo;

/**
 * Sound from the Aibo's microphone. The robot streams "micro.val" as binary 16 bit raw
 * messages; each one is passed on to the listeners as a mono Sound.
 */
public class SoundIn {
    private List<SoundListener> listeners = new CopyOnWriteArrayList<SoundListener>();

    public SoundIn(Aibo aibo) {
        aibo.setCallback(new UCallbackListener() {
            public void actionPerformed(URBIEvent event) {
                received(event);
            }
        }, "micro");
        aibo.send("loop micro: micro.val,");
    }

    public void addListener(SoundListener listener) {
        listeners.add(listener);
    }

    private void received(URBIEvent event) {
        byte[] b = event.getBinBuffer();
        int channels = event.getNbOfChannels();
        float[] samples = new float[b.length / (2 * channels)];
        // little-endian signed 16 bit, channels averaged
        for (int i = 0; i < samples.length; i++) {
            float sum = 0;
            for (int c = 0; c < channels; c++) {
                int j = (i * channels + c) * 2;
                sum += (short) ((b[j] & 0xFF) | (b[j + 1] << 8)) / 32768f;
            }
            samples[i] = sum / channels;
        }
        Sound sound = new Sound(event.getSampleRate(), samples);
        for (SoundListener listener : listeners)
            listener.soundReceived(sound);
    }
}
