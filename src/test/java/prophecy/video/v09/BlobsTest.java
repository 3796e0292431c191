package prophecy.video.v09;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.util.Arrays;

import org.junit.Test;

import prophecy.common.image.BWImage;

public class BlobsTest {
    /** Blobs are 4-connected pixels below 0.5 (diagonal neighbours stay apart), as bounding boxes in scan order. */
    @Test
    public void blobsAreFourConnectedDarkAreas() {
        BWImage img = new BWImage(6, 4, 1f);
        for (int[] p : new int[][] { { 0, 0 }, { 1, 0 }, { 2, 1 }, { 4, 2 }, { 4, 3 }, { 5, 3 } })
            img.setPixel(p[0], p[1], 0.49f);
        img.setPixel(0, 3, 0.5f);
        assertEquals(Arrays.asList(new Rectangle(0, 0, 2, 1), new Rectangle(2, 1, 1, 1), new Rectangle(4, 2, 2, 2)),
            new BlobFinder().findBlobs(img));
    }

    /** Each block becomes its mean plus the brightness, at most 1; a narrower last block keeps its own mean. */
    @Test
    public void blockyBlurAveragesBlocksAndBrightens() {
        BWImage img = new BWImage(5, 1, 0f);
        img.setPixel(1, 0, 0.6f);
        img.setPixel(2, 0, 1f);
        img.setPixel(3, 0, 1f);
        img.setPixel(4, 0, 0.2f);
        BWImage b = BlockyBlur.blur(img, 2, 1, 0.1);
        float[] expected = { 0.4f, 0.4f, 1f, 1f, 0.3f };
        for (int x = 0; x < 5; x++)
            assertEquals("x=" + x, expected[x], b.getPixel(x, 0), 1e-6);
    }
}
