/*
 * Holds a colour image as one flat array of packed 0xRRGGBB ints, row by row, and converts it to
 * and from BufferedImage, image files and a Tree holding Base64 PNG text. Every other constructor
 * ends in the array constructor; the file and tree constructors decode through ImageIO first. clip
 * copies row segments into a new array, and the channel methods fill a BWImage pixel by pixel with
 * values from 0 to 1.
 */
package prophecy.common.image;

import drjava.util.ToTree;
import drjava.util.Tree;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;

import javax.imageio.ImageIO;

/** A colour image with 8 bits per channel; its tree form holds the pixels as a Base64 PNG. */
public class RGBImage implements ToTree {
    private final int width, height;
    private final int[] pixels; // 0xRRGGBB, row by row

    public RGBImage(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        // The caller's array is stored as given, so later writes to it change this image.
        this.pixels = pixels;
    }

    public RGBImage(BufferedImage image) {
        this(image.getWidth(), image.getHeight(), image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()));
        // getRGB returns ARGB with alpha in the top byte; masking it off matches the 0xRRGGBB
        // layout, e.g. 0xFF336699 becomes 0x336699.
        for (int i = 0; i < pixels.length; i++)
            pixels[i] &= 0xFFFFFF;
    }

    /** Reads an image file (any format ImageIO knows). */
    public RGBImage(File file) throws IOException {
        this(read(file));
    }

    public RGBImage(Tree tree) {
        this(decode(tree.getString("png")));
    }

    private static BufferedImage read(File file) throws IOException {
        BufferedImage image = ImageIO.read(file);
        // ImageIO.read returns null when no reader recognises the file; this turns that case into
        // an IOException naming the file.
        if (image == null) throw new IOException("Not an image: " + file);
        return image;
    }

    private static BufferedImage decode(String base64) {
        try {
            // The IOException is rethrown unchecked because the tree constructor declares no
            // checked exceptions.
            return ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Tree toTree() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(getBufferedImage(), "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The PNG bytes go under the key "png", which is the key the tree constructor reads back.
        return new Tree(getClass()).add("png", Base64.getEncoder().encodeToString(out.toByteArray()));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private int getInt(int x, int y) {
        // Row-major index: with width 10, pixel (3, 2) is element 23.
        return pixels[y * width + x];
    }

    public RGB getRGB(int x, int y) {
        return new RGB(getInt(x, y));
    }

    public BufferedImage getBufferedImage() {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        return image;
    }

    /** The part inside r (cut to the image bounds). */
    public RGBImage clip(Rectangle r) {
        // A rectangle that misses the image gives an empty intersection with negative size, so the
        // size is clamped to 0 and the result is 0×0; e.g. on a 100×50 image, (90, 40, 20, 20)
        // becomes (90, 40, 10, 10).
        Rectangle c = r.intersection(new Rectangle(0, 0, width, height));
        int w = Math.max(0, c.width), h = Math.max(0, c.height);
        int[] result = new int[w * h];
        // Each row copies w pixels, starting at column c.x of source row c.y + y.
        for (int y = 0; y < h; y++)
            System.arraycopy(pixels, (c.y + y) * width + c.x, result, y * w, w);
        return new RGBImage(w, h, result);
    }

    /** Grey image of the mean of the three channels. */
    public BWImage toBW() {
        // A negative shift makes channel() use the mean brightness instead of one byte.
        return channel(-1);
    }

    public BWImage redChannel() {
        return channel(16);
    }

    public BWImage greenChannel() {
        return channel(8);
    }

    public BWImage blueChannel() {
        return channel(0);
    }

    private BWImage channel(int shift) {
        BWImage image = new BWImage(width, height, 0f);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                int p = getInt(x, y);
                // The shift picks a byte: for p = 0x336699 and shift 8 it is 0x66 = 102, giving
                // 0.4.
                image.setPixel(x, y, shift >= 0 ? ((p >> shift) & 255) / 255f : new RGB(p).getBrightness());
            }
        return image;
    }
}
