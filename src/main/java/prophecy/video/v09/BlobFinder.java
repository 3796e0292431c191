package prophecy.video.v09;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.image.BWImage;

/** Finds blobs: 4-connected areas of dark pixels (below 0.5) on a light background. */
public class BlobFinder {
	/** The bounding rectangle of each blob, in scan order of their first pixel. */
	public List<Rectangle> findBlobs(BWImage image) {
		int w = image.getWidth(), h = image.getHeight();
		boolean[] seen = new boolean[w * h];
		List<Rectangle> blobs = new ArrayList<Rectangle>();
		for (int y0 = 0; y0 < h; y0++)
			for (int x0 = 0; x0 < w; x0++) {
				if (seen[y0 * w + x0] || image.getPixel(x0, y0) >= 0.5f) continue;
				Rectangle r = new Rectangle(x0, y0, 1, 1);
				ArrayDeque<Point> todo = new ArrayDeque<Point>();
				todo.add(new Point(x0, y0));
				seen[y0 * w + x0] = true;
				while (!todo.isEmpty()) {
					Point p = todo.poll();
					r.add(new Rectangle(p.x, p.y, 1, 1));
					int[][] neighbours = { { p.x - 1, p.y }, { p.x + 1, p.y }, { p.x, p.y - 1 }, { p.x, p.y + 1 } };
					for (int[] n : neighbours)
						if (n[0] >= 0 && n[1] >= 0 && n[0] < w && n[1] < h && !seen[n[1] * w + n[0]]
								&& image.getPixel(n[0], n[1]) < 0.5f) {
							seen[n[1] * w + n[0]] = true;
							todo.add(new Point(n[0], n[1]));
						}
				}
				blobs.add(r);
			}
		return blobs;
	}
}
