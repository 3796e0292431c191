package prophecy.video.v01;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;

import prophecy.common.InspectionNode;
import prophecy.common.InspectionUtil;
import prophecy.common.Prophecy;
import prophecy.common.Visualizable;
import prophecy.common.image.ImageSet;

/**
 * Browses the image sets under the data folder (every folder holding images) and shows each image
 * with the rectangles of its comment.
 */
public class ImageBrowser {

    /** The names of the images in dir (.png, .jpg or .jpeg files, as ImageSet reads them), sorted. */
    public static List<String> imageNames(File dir) {
        List<String> names = new ArrayList<String>();
        File[] files = dir.listFiles();
        if (files == null) return names;
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (file.isFile() && dot > 0 && Arrays.asList(".png", ".jpg", ".jpeg").contains(name.substring(dot)))
                names.add(name.substring(0, dot));
        }
        return names;
    }

    private static void addImageSets(InspectionNode root, File dir) {
        List<String> names = imageNames(dir);
        if (!names.isEmpty()) {
            InspectionNode setNode = new InspectionNode(dir.getPath());
            for (ImageSet.Image image : new ImageSet(dir.getPath(), names.toArray(new String[0])).getImages()) {
                InspectionNode node = new InspectionNode(image.comment.isEmpty() ? image.name : image.name + ": " + image.comment, image, true);
                node.setVisualizable(new Visualizable() {
                    public JComponent visualize() {
                        return new ImageMetaSurface(image.image, new ImageMeta(image.comment));
                    }
                });
                setNode.add(node);
            }
            root.add(setNode);
        }
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files)
            if (file.isDirectory())
                addImageSets(root, file);
    }

    public static void main(String[] args) {
        InspectionNode root = new InspectionNode("Image sets in " + Prophecy.dataDir());
        addImageSets(root, new File(Prophecy.dataDir()));
        InspectionUtil.inspect("Image Browser", root);
    }
}
