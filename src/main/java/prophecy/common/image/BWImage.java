/*
 * Holds a grey image as a row-major float array in which pixel (x, y) sits at index y * width + x;
 * for width 4, pixel (1, 2) is index 9. The size is fixed at construction, while pixel values can
 * change. x is not checked against the width: x = width reads the first pixel of the next row, and
 * only an index outside the whole array throws.
 */
package prophecy.common.image;

/** A grey image, one float per pixel from 0 (black) to 1 (white). */
public class BWImage {
    private final int width, height;
    private final float[] pixels;

    public BWImage(int width, int height, float value) {
        this.width = width;
        this.height = height;
        pixels = new float[width * height];
        java.util.Arrays.fill(pixels, value);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getPixel(int x, int y) {
        return pixels[y * width + x];
    }

    public void setPixel(int x, int y, float value) {
        pixels[y * width + x] = value;
    }

    public double averageBrightness() {
        double sum = 0;
        for (float p : pixels)
            sum += p;
        // An image with width or height 0 averages to 0 rather than NaN.
        return pixels.length == 0 ? 0 : sum / pixels.length;
    }

    /** The part inside r (cut to the image bounds). */
    public BWImage clip(java.awt.Rectangle r) {
        java.awt.Rectangle c = r.intersection(new java.awt.Rectangle(0, 0, width, height));
        // A rectangle wholly outside the image gives an intersection with negative width or
        // height, which becomes 0, so an empty image is returned.
        BWImage image = new BWImage(Math.max(0, c.width), Math.max(0, c.height), 0f);
        for (int y = 0; y < image.height; y++)
            for (int x = 0; x < image.width; x++)
                image.setPixel(x, y, getPixel(c.x + x, c.y + y));
        return image;
    }

    /** The same grey on all three channels (clamped to 0..1). */
    public RGBImage toRGB() {
        int[] rgb = new int[pixels.length];
        // The grey becomes one byte, and multiplying by 0x010101 copies that byte into red, green
        // and blue, so 0x80 becomes 0x808080.
        for (int i = 0; i < pixels.length; i++)
            rgb[i] = RGB.toByte(pixels[i]) * 0x010101;
        return new RGBImage(width, height, rgb);
    }
}
