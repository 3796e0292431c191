/*
 * Each render paints a white background, then one min-to-max column per pixel x over that x's
 * share of the samples, then red vertical lines at the marker times, then each function sampled at
 * the time of each x. The lists are copy-on-write, so a marker or function can be added while
 * render iterates over them, and every change calls repaint.
 */
package prophecy.common.sound;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import prophecy.audio.a01.SoundFunction;
import prophecy.common.Marker;
import prophecy.common.Surface;

/** Draws a sound's waveform over its whole length, with markers (red lines) and functions (curves, 0 at the bottom, 1 at the top). */
public class SoundSurface extends Surface {
    /**
     * Colours cycle by function index, so the fifth function is drawn in blue again.
     */
    private static final Color[] functionColors = { Color.blue, new Color(0, 150, 0), Color.magenta, Color.orange };
    private final Sound sound;
    private final List<Marker> markers = new CopyOnWriteArrayList<Marker>();
    private final List<SoundFunction> functions = new CopyOnWriteArrayList<SoundFunction>();
    private double amplification = 1;

    public SoundSurface(Sound sound) {
        this.sound = sound;
    }

    public SoundSurface(SoundWithMarkers soundWithMarkers) {
        this(soundWithMarkers.sound);
        // The markers are copied into this surface's own list, so later changes to
        // soundWithMarkers.markers do not show here.
        markers.addAll(soundWithMarkers.markers);
    }

    public void addMarker(Marker marker) {
        markers.add(marker);
        repaint();
    }

    public void addFunction(SoundFunction function) {
        functions.add(function);
        repaint();
    }

    /** Vertical scale of the waveform. */
    public void setAmplification(double amplification) {
        this.amplification = amplification;
        repaint();
    }

    public void render(int width, int height, Graphics2D g2) {
        g2.setColor(Color.white);
        g2.fillRect(0, 0, width, height);
        int n = sound.getNumSamples();
        double seconds = sound.getSeconds();
        g2.setColor(Color.darkGray);
        for (int x = 0; x < width && n > 0; x++) {
            // Column x covers samples x*n/width up to (x+1)*n/width, with at least one sample; the
            // long product avoids int overflow. E.g. n = 1000 and width = 300 give samples 0..2
            // for x = 0 and 3..5 for x = 1.
            int i1 = (int) ((long) x * n / width), i2 = Math.max(i1 + 1, (int) ((long) (x + 1) * n / width));
            // Starting at 0 makes every column reach the zero line, even when all its samples have
            // the same sign.
            float min = 0, max = 0;
            for (int i = i1; i < i2 && i < n; i++) {
                min = Math.min(min, sound.getSample(i));
                max = Math.max(max, sound.getSample(i));
            }
            g2.drawLine(x, toY(max, height), x, toY(min, height));
        }
        g2.setColor(Color.red);
        for (Marker marker : markers) {
            // The marker time is scaled by the sound's length; a marker beyond the end is drawn
            // off the surface.
            int x = (int) (marker.getSecond() / seconds * width);
            g2.drawLine(x, 0, x, height);
        }
        for (int f = 0; f < functions.size(); f++) {
            g2.setColor(functionColors[f % functionColors.length]);
            int lastY = 0;
            for (int x = 0; x < width; x++) {
                // A function value of 1 maps to y = 0 at the top and 0 maps to height - 1 at the
                // bottom.
                int y = (int) ((1 - functions.get(f).getValue(sound, x * seconds / width)) * (height - 1));
                if (x > 0) g2.drawLine(x - 1, lastY, x, y);
                lastY = y;
            }
        }
    }

    private int toY(float sample, int height) {
        double v = Math.max(-1, Math.min(1, sample * amplification));
        // After scaling and clamping, v = 1 maps to the top row, -1 to the bottom row and 0 to the
        // middle; with height 101, v = 0.5 gives y = 25.
        return (int) ((1 - v) * (height - 1) / 2);
    }
}
