package prophecy.video.v09;

import prophecy.common.image.BWImage;

/** A coarse blur: every blockX x blockY block becomes its average. */
public class BlockyBlur {
	/** brightness is added to every averaged pixel (clamped to 1), so faint dark spots vanish. */
	public static BWImage blur(BWImage image, int blockX, int blockY, double brightness) {
		int w = image.getWidth(), h = image.getHeight();
		BWImage result = new BWImage(w, h, 1f);
		for (int by = 0; by < h; by += blockY)
			for (int bx = 0; bx < w; bx += blockX) {
				int x2 = Math.min(w, bx + blockX), y2 = Math.min(h, by + blockY);
				double sum = 0;
				for (int y = by; y < y2; y++)
					for (int x = bx; x < x2; x++)
						sum += image.getPixel(x, y);
				float v = (float) Math.min(1.0, sum / ((x2 - bx) * (y2 - by)) + brightness);
				for (int y = by; y < y2; y++)
					for (int x = bx; x < x2; x++)
						result.setPixel(x, y, v);
			}
		return result;
	}
}
