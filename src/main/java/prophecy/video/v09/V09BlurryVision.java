package prophecy.video.v09;

import java.awt.Rectangle;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import prophecy.common.Prophecy;
import prophecy.common.gui.SheetApp;
import prophecy.common.image.BWImage;
import prophecy.common.image.ImageSet;
import prophecy.common.image.ImageSurface;
import prophecy.video.v01.ImageBrowser;
import prophecy.video.v01.ImageMeta;
import prophecy.video.v01.ImageMetaSurface;

/** An image from the data folder beside its blocky-blurred version, with the blobs found there. */
public class V09BlurryVision extends SheetApp {

    public V09BlurryVision() {
        super("V09: Blurry Vision");
        ImageSet.Image image = findImage(new File(Prophecy.dataDir()));
        if (image == null) {
            addLabel("No image found in " + Prophecy.dataDir());
            return;
        }
        BWImage blurred = BlockyBlur.blur(image.image.toBW(), 8, 8, 0.1);
        List<Rectangle> blobs = new BlobFinder().findBlobs(blurred);
        addBlueHeading(image.name + ": " + blobs.size() + " blob(s) found");
        sheet.addPair(new ImageSurface(image.image), new ImageMetaSurface(blurred.toRGB(), new ImageMeta("", blobs)));
    }

    /** The first image in dir, else in its subfolders, in name order; null if there is none. */
    private static ImageSet.Image findImage(File dir) {
        List<String> names = ImageBrowser.imageNames(dir);
        if (!names.isEmpty()) return new ImageSet(dir.getPath(), names.get(0)).getImages().get(0);
        File[] files = dir.listFiles();
        if (files == null) return null;
        Arrays.sort(files);
        for (File file : files) {
            ImageSet.Image image = file.isDirectory() ? findImage(file) : null;
            if (image != null) return image;
        }
        return null;
    }

    public static void main(String[] args) {
        V09BlurryVision app = new V09BlurryVision();
        app.asMainApplication();
        app.start();
    }
}
