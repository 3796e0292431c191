package prophecy.e.e06;

import prophecy.common.image.BWImage;

/** A grey image with unclamped double pixels, for sums of images. */
public class PreciseBWImage {
	final int width, height;
	final double[] pixels;

	PreciseBWImage(int width, int height) {
		this.width = width;
		this.height = height;
		pixels = new double[width * height];
	}

	public PreciseBWImage(BWImage image) {
		this(image.getWidth(), image.getHeight());
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				pixels[y * width + x] = image.getPixel(x, y);
	}

	/** Each pixel times scale, e.g. 1/n to turn a sum of n images into their average. */
	public BWImage toBWImage(double scale) {
		BWImage image = new BWImage(width, height, 0f);
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				image.setPixel(x, y, (float) (pixels[y * width + x] * scale));
		return image;
	}
}
