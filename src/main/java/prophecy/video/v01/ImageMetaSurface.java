package prophecy.video.v01;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import prophecy.common.Surface;
import prophecy.common.image.RGBImage;

/** Shows an image with the rectangles of its meta data outlined in red. */
public class ImageMetaSurface extends Surface {
	private final RGBImage image;
	private final ImageMeta meta;

	public ImageMetaSurface(RGBImage image, ImageMeta meta) {
		this.image = image;
		this.meta = meta;
		setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
	}

	public void render(int width, int height, Graphics2D g2) {
		g2.drawImage(image.getBufferedImage(), 0, 0, null);
		g2.setColor(Color.red);
		for (Rectangle r : meta.getRectangles())
			g2.drawRect(r.x, r.y, r.width - 1, r.height - 1);
	}
}
