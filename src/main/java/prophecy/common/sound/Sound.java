package prophecy.common.sound;

import drjava.util.ToTree;
import drjava.util.Tree;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Base64;

import prophecy.common.Marker;

/** Mono sound: float samples from -1 to 1 at a sample rate. The tree form (also of subclasses) is a Sound with the raw floats in Base64. */
public class Sound implements ToTree {
    private final float sampleRate;
    private final float[] samples;

    public Sound(float sampleRate, float[] samples) {
        this.sampleRate = sampleRate;
        this.samples = samples;
    }

    public Sound(Tree tree) {
        sampleRate = tree.getDouble("sampleRate").floatValue();
        ByteBuffer buf = ByteBuffer.wrap(Base64.getDecoder().decode(tree.getString("samples")));
        samples = new float[buf.remaining() / 4];
        buf.asFloatBuffer().get(samples);
    }

    public Tree toTree() {
        ByteBuffer buf = ByteBuffer.allocate(samples.length * 4);
        buf.asFloatBuffer().put(samples);
        return new Tree(Sound.class).add("sampleRate", sampleRate).add("samples", Base64.getEncoder().encodeToString(buf.array()));
    }

    public float getSampleRate() {
        return sampleRate;
    }

    public double getSeconds() {
        return samples.length / (double) sampleRate;
    }

    public int getNumSamples() {
        return samples.length;
    }

    public float getSample(int i) {
        return samples[i];
    }

    /** The sample array itself (not a copy). */
    public float[] getSamples() {
        return samples;
    }

    public Sound clip(Marker from, Marker to) {
        return clip(from.getSecond(), to.getSecond());
    }

    /** The part from second1 to second2, cut to the sound's length. */
    public Sound clip(double second1, double second2) {
        int i1 = toIndex(second1);
        return new Sound(sampleRate, Arrays.copyOfRange(samples, i1, Math.max(i1, toIndex(second2))));
    }

    private int toIndex(double second) {
        return (int) Math.max(0, Math.min(samples.length, Math.round(second * sampleRate)));
    }
}
