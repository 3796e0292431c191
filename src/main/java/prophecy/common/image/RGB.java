package prophecy.common.image;

import java.awt.Color;

/** A colour with float channels from 0 to 1. */
public class RGB {
    public float r, g, b;

    public RGB(float r, float g, float b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /** From a packed 0xRRGGBB value. */
    public RGB(int rgb) {
        this(((rgb >> 16) & 255) / 255f, ((rgb >> 8) & 255) / 255f, (rgb & 255) / 255f);
    }

    public RGB(Color color) {
        this(color.getRGB());
    }

    /** Packed 0xRRGGBB, each channel clamped and rounded to 0..255. */
    private int getInt() {
        return (toByte(r) << 16) | (toByte(g) << 8) | toByte(b);
    }

    static int toByte(float v) {
        return Math.round(Math.max(0f, Math.min(1f, v)) * 255f);
    }

    public Color getColor() {
        return new Color(getInt());
    }

    /** The mean of the three channels. */
    public float getBrightness() {
        return (r + g + b) / 3f;
    }

    public String toString() {
        return "RGB(" + r + ", " + g + ", " + b + ")";
    }
}
