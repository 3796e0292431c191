package prophecy.common.image;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/** Operations on grey and colour images. Difference images are bright where pixels differ. */
public class ImageProcessing {
    /** Scaled to w x h; each target pixel is the mean of the source pixels it covers. */
    public static BWImage resize(BWImage image, int w, int h) {
        int sw = image.getWidth(), sh = image.getHeight();
        BWImage result = new BWImage(w, h, 0f);
        for (int y = 0; y < h; y++) {
            int y1 = (int) ((long) y * sh / h), y2 = Math.max(y1 + 1, (int) ((long) (y + 1) * sh / h));
            for (int x = 0; x < w; x++) {
                int x1 = (int) ((long) x * sw / w), x2 = Math.max(x1 + 1, (int) ((long) (x + 1) * sw / w));
                double sum = 0;
                for (int yy = y1; yy < y2; yy++)
                    for (int xx = x1; xx < x2; xx++)
                        sum += image.getPixel(xx, yy);
                result.setPixel(x, y, (float) (sum / ((x2 - x1) * (y2 - y1))));
            }
        }
        return result;
    }

    /** A white border of the given widths around the image. */
    public static BWImage addBorder(BWImage image, int left, int top, int right, int bottom) {
        BWImage result = new BWImage(left + image.getWidth() + right, top + image.getHeight() + bottom, 1f);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                result.setPixel(left + x, top + y, image.getPixel(x, y));
        return result;
    }

    /** Pixels below the threshold become black (0), the others white (1). */
    public static BWImage threshold(BWImage image, double threshold) {
        BWImage result = new BWImage(image.getWidth(), image.getHeight(), 0f);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                result.setPixel(x, y, image.getPixel(x, y) < threshold ? 0f : 1f);
        return result;
    }

    /** Each pixel times factor, clamped to 0..1. */
    public static BWImage brighten(BWImage image, float factor) {
        BWImage result = new BWImage(image.getWidth(), image.getHeight(), 0f);
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                result.setPixel(x, y, Math.max(0f, Math.min(1f, image.getPixel(x, y) * factor)));
        return result;
    }

    /** Clips of w x h at the rectangles of getMiniclipRects. */
    public static List<BWImage> getMiniclips(BWImage image, int w, int h, int stepX, int stepY) {
        List<BWImage> clips = new ArrayList<BWImage>();
        for (Rectangle r : getMiniclipRects(image.getWidth(), image.getHeight(), w, h, stepX, stepY))
            clips.add(image.clip(r));
        return clips;
    }

    /** The clip rectangles that fit wholly in the image, row by row, stepping from the top left. */
    public static List<Rectangle> getMiniclipRects(int imageWidth, int imageHeight, int w, int h, int stepX, int stepY) {
        List<Rectangle> rects = new ArrayList<Rectangle>();
        for (int y = 0; y + h <= imageHeight; y += stepY)
            for (int x = 0; x + w <= imageWidth; x += stepX)
                rects.add(new Rectangle(x, y, w, h));
        return rects;
    }

    /** Per pixel the mean absolute channel difference of the two images (the common area). */
    public static BWImage diff(RGBImage a, RGBImage b) {
        int w = Math.min(a.getWidth(), b.getWidth()), h = Math.min(a.getHeight(), b.getHeight());
        BWImage result = new BWImage(w, h, 0f);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                result.setPixel(x, y, diff(a.getRGB(x, y), b.getRGB(x, y)));
        return result;
    }

    /** Difference of each pixel to the one below it; one row less than the image. */
    public static BWImage vdiff(RGBImage image) {
        BWImage result = new BWImage(image.getWidth(), Math.max(0, image.getHeight() - 1), 0f);
        for (int y = 0; y < result.getHeight(); y++)
            for (int x = 0; x < result.getWidth(); x++)
                result.setPixel(x, y, diff(image.getRGB(x, y), image.getRGB(x, y + 1)));
        return result;
    }

    /** Difference of each pixel to the one right of it; one column less than the image. */
    public static BWImage hdiff(RGBImage image) {
        BWImage result = new BWImage(Math.max(0, image.getWidth() - 1), image.getHeight(), 0f);
        for (int y = 0; y < result.getHeight(); y++)
            for (int x = 0; x < result.getWidth(); x++)
                result.setPixel(x, y, diff(image.getRGB(x, y), image.getRGB(x + 1, y)));
        return result;
    }

    private static float diff(RGB a, RGB b) {
        return (Math.abs(a.r - b.r) + Math.abs(a.g - b.g) + Math.abs(a.b - b.b)) / 3f;
    }
}
