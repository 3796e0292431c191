/*
 * Scores each tile of an image with a part spotter and draws those scores as coloured outlines
 * over the image. stationSpotted cuts the image into clipSize-sized rectangles, asks the part
 * spotter for a fuzzy value per rectangle and stores the rectangles, their values and the image in
 * fields. The Surface from getSurface reads those fields each time it renders, so it shows nothing
 * until stationSpotted has run and shows the latest image after each later call. stationSpotted
 * returns false for every image, so a contest run serves only to fill the overlay.
 */
package prophecy.e.e08;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.Surface;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.PixelUtil;
import prophecy.common.image.RGBImage;
import prophecy.e.e04.StationSpotter;
import prophecy.e.e05.FuzzyBool;
import prophecy.e.e05.StationPartSpotter;

/**
 * Applies StationPartSpotter to clips of an image
 */
public class ByClips implements StationSpotter {

    /**
     * Scores one clip at a time; it receives each rectangle's sub-image from stationSpotted.
     */
    private StationPartSpotter partSpotter;
    private int clipSize;
    /**
     * Null until the first stationSpotted call and replaced on each call, so render shows only the
     * latest image's clips.
     */
    private List<Clip> clips;
    private BufferedImage image;

    /**
     * Pairs one clip rectangle with the part spotter's fuzzy value for it, which render turns into
     * the outline colour.
     */
    static class Clip {
        Rectangle rect;
        FuzzyBool value;

        public Clip(Rectangle rect, FuzzyBool value) {
            this.rect = rect;
            this.value = value;
        }
    }

    public ByClips(StationPartSpotter partSpotter, int clipSize) {
        this.partSpotter = partSpotter;
        this.clipSize = clipSize;
    }

    /**
     * Divides the image into non-overlapping clipSize*clipSize clips and
     * remembers the part spotter's value for each clip. Always reports that no
     * station was spotted.
     */
    @Override
    public boolean stationSpotted(RGBImage image) {
        this.image = image.getBufferedImage();
        clips = new ArrayList<Clip>();
        // clipSize is passed for all four size arguments, so every clip is square.
        List<Rectangle> rects = ImageProcessing.getMiniclipRects(image.getWidth(), image
                .getHeight(), clipSize, clipSize, clipSize, clipSize);
        for (Rectangle r : rects) {
            FuzzyBool value = partSpotter.isStationPart(image.clip(r));
            clips.add(new Clip(r, value));
        }
        return false;
    }

    public Surface getSurface() {
        return new Surface() {
            @Override
            public void render(int width, int height, Graphics2D g2) {
                if (image != null) {
                    g2.drawImage(image, 0, 0, null);
                }
                if (clips != null) {
                    for (Clip clip : clips) {
                        // The clip's fuzzy value sets the mix between blue and yellow, so the
                        // outline colour shows how strongly the part spotter responded.
                        g2.setColor(PixelUtil.blend(Color.blue, Color.yellow, clip.value.getValue()).getColor());
                        // drawRect covers width+1 by height+1 pixels, so subtracting 1 keeps each
                        // outline inside its own rectangle; a 16-pixel clip at x=32 is outlined
                        // from x=32 to x=47.
                        g2.drawRect(clip.rect.x, clip.rect.y, clip.rect.width - 1, clip.rect.height - 1);
                    }
                }
            }
        };
    }

}
