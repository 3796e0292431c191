/*
 * load has AudioSystem convert any format it can read to signed little-endian 16-bit PCM, keeping
 * the sample rate and channel count, then averages the channels of each frame into floats from -1
 * to 1. save and playback share toStream, which clamps the floats, scales them to 16-bit
 * little-endian mono and wraps the bytes as an AudioInputStream. Playback runs on its own thread,
 * so the caller does not block while the line drains.
 */
package prophecy.common.sound;

import drjava.util.Errors;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/** Reads and writes WAV files (16 bit mono on writing) and plays sounds. */
public class SoundUtil {
    /** Reads a sound file; channels are mixed down to mono. */
    public static Sound load(File file) {
        try {
            AudioInputStream in = AudioSystem.getAudioInputStream(file);
            try {
                AudioFormat f = in.getFormat();
                // The last argument, false, selects little-endian, which the byte decoding below
                // depends on.
                AudioFormat pcm = new AudioFormat(f.getSampleRate(), 16, f.getChannels(), true, false);
                byte[] bytes = AudioSystem.getAudioInputStream(pcm, in).readAllBytes();
                int channels = f.getChannels();
                // One frame is 2 * channels bytes; a trailing partial frame is dropped.
                float[] samples = new float[bytes.length / (2 * channels)];
                for (int i = 0; i < samples.length; i++) {
                    float sum = 0;
                    for (int c = 0; c < channels; c++) {
                        int j = (i * channels + c) * 2;
                        // The low byte is masked and the high byte keeps its sign, so the short
                        // lies in -32768..32767 and the float in -1 to just under 1; bytes 0x00,
                        // 0x80 give -1.0.
                        sum += (short) ((bytes[j] & 255) | (bytes[j + 1] << 8)) / 32768f;
                    }
                    // Mixing to mono by averaging: stereo samples 0.5 and -0.5 give 0.
                    samples[i] = sum / channels;
                }
                return new Sound(f.getSampleRate(), samples);
            } finally {
                // The source stream is closed even when conversion or reading fails.
                in.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (UnsupportedAudioFileException e) {
            // Unsupported formats are rethrown unchecked with the file name added to the message.
            throw new RuntimeException(file + ": " + e.getMessage(), e);
        }
    }

    public static Sound load(String path) {
        return load(new File(path));
    }

    public static Sound loadSound(String path) {
        return load(path);
    }

    /** Writes a 16 bit mono WAV file. */
    public static void save(Sound sound, String path) {
        try {
            AudioSystem.write(toStream(sound), AudioFileFormat.Type.WAVE, new File(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static AudioInputStream toStream(Sound sound) {
        byte[] bytes = new byte[sound.getNumSamples() * 2];
        for (int i = 0; i < sound.getNumSamples(); i++) {
            // Clamped first, so 1 becomes 32767 and -1 becomes -32767; the low byte is stored
            // first, matching the little-endian format below.
            int v = Math.round(Math.max(-1f, Math.min(1f, sound.getSample(i))) * 32767);
            bytes[2 * i] = (byte) v;
            bytes[2 * i + 1] = (byte) (v >> 8);
        }
        AudioFormat format = new AudioFormat(sound.getSampleRate(), 16, 1, true, false);
        // The length is counted in frames, which equals the sample count because each mono frame
        // is 2 bytes.
        return new AudioInputStream(new ByteArrayInputStream(bytes), format, sound.getNumSamples());
    }

    /** Plays the sound on the default output in a new thread; failures (e.g. no sound device) go to Errors. */
    public static void playInExtraThread(final Sound sound) {
        new Thread("Play sound") {
            public void run() {
                try {
                    AudioInputStream in = toStream(sound);
                    SourceDataLine line = AudioSystem.getSourceDataLine(in.getFormat());
                    line.open(in.getFormat());
                    line.start();
                    byte[] bytes = in.readAllBytes();
                    line.write(bytes, 0, bytes.length);
                    // drain waits until everything written has played, so close does not cut off
                    // the end of the sound.
                    line.drain();
                    line.close();
                } catch (Throwable e) {
                    // Any throwable, including a missing sound device, is passed to Errors instead
                    // of ending the thread unreported.
                    Errors.add(e);
                }
            }
        }.start();
    }
}
