/*
 * Paints an image on a grey background from the top-left corner at its width and height times the
 * per-axis zoom, and asks for that zoomed size as its preferred size. The image field is volatile
 * and each reader copies it to a local once, so setImage from another thread swaps in a whole
 * image and a paint never sees it turn null midway. Changing the image or the zoom revalidates, so
 * enclosing layouts pick up the new size, then repaints.
 */
package prophecy.common.image;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import prophecy.common.Surface;

/** Shows an image, scaled by a zoom factor per axis. */
public class ImageSurface extends Surface {
    private volatile RGBImage image;
    private double zoomX = 1, zoomY = 1;

    public ImageSurface() {
    }

    public ImageSurface(RGBImage image) {
        this.image = image;
    }

    public ImageSurface(BWImage image) {
        this(image.toRGB());
    }

    /** Can be called from any thread. */
    public void setImage(RGBImage image) {
        this.image = image;
        revalidate();
        repaint();
    }

    public RGBImage getImage() {
        return image;
    }

    public void setZoom(double zoom) {
        setZoom(zoom, zoom);
    }

    public void setZoom(double zoomX, double zoomY) {
        this.zoomX = zoomX;
        this.zoomY = zoomY;
        revalidate();
        repaint();
    }

    public Dimension getPreferredSize() {
        RGBImage image = this.image;
        if (isPreferredSizeSet() || image == null) return super.getPreferredSize();
        return new Dimension((int) Math.ceil(image.getWidth() * zoomX), (int) Math.ceil(image.getHeight() * zoomY));
    }

    public void render(int width, int height, Graphics2D g2) {
        g2.setColor(Color.gray);
        g2.fillRect(0, 0, width, height);
        RGBImage image = this.image;
        if (image != null)
            g2.drawImage(image.getBufferedImage(), 0, 0, (int) Math.round(image.getWidth() * zoomX),
                    (int) Math.round(image.getHeight() * zoomY), null);
    }
}
