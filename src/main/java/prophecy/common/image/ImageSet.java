package prophecy.common.image;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Named images from one folder, each with a comment such as "ball=x1,y1,x2,y2". On disk an image is
 * &lt;dir&gt;/&lt;name&gt;.png, .jpg or .jpeg, its comment the text of &lt;dir&gt;/&lt;name&gt;.txt ("" if absent).
 */
public class ImageSet {
    private static final String[] extensions = { ".png", ".jpg", ".jpeg" };

    public static class Image {
        public String name;
        public String comment;
        public RGBImage image;

        public Image(String name, String comment, RGBImage image) {
            this.name = name;
            this.comment = comment;
            this.image = image;
        }
    }

    private final List<Image> images = new ArrayList<Image>();

    /** Loads the named images; a missing or unreadable image throws an UncheckedIOException. */
    public ImageSet(String dir, String... names) {
        try {
            for (String name : names) {
                File txt = new File(dir, name + ".txt");
                String comment = txt.exists() ? new String(Files.readAllBytes(txt.toPath()), StandardCharsets.UTF_8).trim() : "";
                images.add(new Image(name, comment, new RGBImage(findImageFile(dir, name))));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static File findImageFile(String dir, String name) throws IOException {
        for (String ext : extensions) {
            File f = new File(dir, name + ext);
            if (f.exists()) return f;
        }
        throw new IOException("No image " + name + " (.png, .jpg or .jpeg) in " + dir);
    }

    /** The live list: changes to it change the set. */
    public List<Image> getImages() {
        return images;
    }

    public int size() {
        return images.size();
    }
}
