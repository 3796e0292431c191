/*
 * Splits a sound into loud stretches by turning its samples into a one-row grey image, smoothing
 * it, thresholding it and resizing it to 300 columns. Image blobs in the result are treated as
 * chunks and sorted left to right. The stages can be called one by one, as A11 does, or all at
 * once through findChunks(). toSeconds maps a column of the 300-wide result back to time.
 */
package prophecy.audio.a11;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.common.sound.Sound;
import prophecy.video.v09.BlobFinder;
import prophecy.video.v09.BlockyBlur;

public class SoundChunker {
    private Sound sound;

    private static final int imageWidth = 300;

    public SoundChunker(Sound sound) {
        this.sound = sound;
    }

    public BWImage makeLoudnessImage() {
        float amplification = 5;
        // One column per sample, all starting at value 1.
        BWImage image = new BWImage(sound.getNumSamples(), 1, 1f);
        for (int x=0; x < image.getWidth(); x++) {
            // Louder samples give darker pixels: a sample of ±0.1 gives 1 - 0.1*5 = 0.5.
            image.setPixel(x, 0, 1 - Math.abs(sound.getSample(x)) * amplification);
        }
        return image;
    }

    public BWImage blur(BWImage image) {
        // At 44100 Hz the blur spans 4410 samples, a tenth of a second.
        int blur = (int) (0.1 * sound.getSampleRate()); // in samples
        double brightness = 0.1;
        return BlockyBlur.blur(image, blur, 1, brightness);
    }

    public BWImage makeBWImage(BWImage blurredImage) {
        double threshold = 0.9;
        BWImage bwImage = ImageProcessing.threshold(blurredImage, threshold);
        bwImage = ImageProcessing.resize(bwImage, imageWidth, 1);
        return bwImage;
    }

    public List<Rectangle> findChunks(BWImage bwImage) {
        return sortChunks(new BlobFinder().findBlobs(bwImage));
    }

    private List<Rectangle> sortChunks(List<Rectangle> chunks) {
        // Sorts a copy, so the list the finder returned is left as it was.
        chunks = new ArrayList<Rectangle>(chunks);
        Collections.sort(chunks, new Comparator<Rectangle>() {
            @Override
            public int compare(Rectangle r1, Rectangle r2) {
                return r1.x - r2.x;
            }
        });
        return chunks;
    }

    public List<Rectangle> findChunks() {
        // Unlike A11, this skips the resize to 15 rows and the border before blob finding.
        return findChunks(makeBWImage(blur(makeLoudnessImage())));
    }

    public static int getImageWidth() {
        return imageWidth;
    }

    /**
     * Example: column 150 of a 4-second sound gives 150*4/300 = 2.0 s.
     */
    public double toSeconds(int x) {
        return x * sound.getSeconds() / getImageWidth();
    }
}
