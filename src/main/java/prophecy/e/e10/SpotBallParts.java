/*
 * Cuts each image into 8-pixel tiles and labels each tile against the image's ball rectangle. A
 * tile lying wholly inside an ellipse shrunk by 2 pixels is positive, a tile that does not touch
 * an ellipse grown by 2 pixels is negative, and a tile in the ring between them is left out. An
 * image with no rectangle yields only negative tiles. The tile images become the inherited
 * contest's examples, while the per-image rectangle lists, indexed like images, let getSurface
 * draw the tiles over the picture.
 */
package prophecy.e.e10;

import drjava.util.ToTree;
import drjava.util.Tree;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.Subset;
import prophecy.common.SubsetContest;
import prophecy.common.Surface;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.RGBImage;
import prophecy.e.e09.TrainingImage;

public class SpotBallParts extends SubsetContest<RGBImage> implements ToTree {

	private final int clipSize = 8;
	private final int inset = 2;
	private List<RGBImage> positiveExamples = new ArrayList<RGBImage>();
	private List<RGBImage> negativeExamples = new ArrayList<RGBImage>();

	private List<List<Rectangle>> positiveClips;
	private List<List<Rectangle>> negativeClips;
	private List<TrainingImage> images;

	public SpotBallParts(List<TrainingImage> images) {
		this.images = images;
		positiveClips = new ArrayList<List<Rectangle>>();
		negativeClips = new ArrayList<List<Rectangle>>();

		for (TrainingImage t : images) {
			List<Rectangle> pC = new ArrayList<Rectangle>();
			List<Rectangle> nC = new ArrayList<Rectangle>();
			// The lists are added even when they stay empty, so index i of both clip lists always
			// matches image i.
			positiveClips.add(pC);
			negativeClips.add(nC);

			Rectangle el = t.rectangle;
			for (Rectangle clip : ImageProcessing.getMiniclipRects(t.image.getWidth(), t.image.getHeight(), clipSize,
					clipSize, clipSize, clipSize)) {
				boolean pos = false;
				boolean neg = false;
				if (el == null) {
					neg = true;
				} else {
					// Example: a rectangle at (10,10) sized 20x20 gives an inner ellipse at
					// (12,12) sized 16x16 and an outer one at (8,8) sized 24x24.
					Ellipse2D.Double ellipse = new Ellipse2D.Double(el.x + inset, el.y + inset, el.width - 2
							* inset, el.height - 2 * inset);
					if (ellipse.contains(clip))
						pos = true;
					ellipse = new Ellipse2D.Double(el.x - inset, el.y - inset, el.width + 2 * inset, el.height + 2
							* inset);
					// A tile that is neither inside the inner ellipse nor clear of the outer one
					// gets no label and is not used as an example.
					if (!ellipse.intersects(clip))
						neg = true;

				}

				if (pos) {
					pC.add(clip);
					positiveExamples.add(t.image.clip(clip));
				}
				if (neg) {
					nC.add(clip);
					negativeExamples.add(t.image.clip(clip));
				}
			}
		}
	}

	@Override
	protected List<RGBImage> getPositiveExamples() {
		return positiveExamples;
	}

	@Override
	protected List<RGBImage> getNegativeExamples() {
		return negativeExamples;
	}

	public Surface getSurface(final int imageIndex, final Subset<RGBImage> contestant) {
		return new Surface() {
			public void render(int width, int height, Graphics2D g2) {
				g2.drawImage(images.get(imageIndex).image.getBufferedImage(), 0, 0, null);
				if (positiveClips != null) {
					showClips(g2, positiveClips.get(imageIndex), Color.yellow, contestant);
					showClips(g2, negativeClips.get(imageIndex), Color.blue, contestant);
				}
			}

			private void showClips(Graphics2D g2, List<Rectangle> clips, Color color, Subset<RGBImage> contestant) {

				for (Rectangle clip : clips) {
					// With a contestant, the colour shows its answer, white for contained and
					// black otherwise, whatever the tile's label; without one, yellow marks
					// positive tiles and blue negative ones.
					if (contestant != null) {
						g2.setColor(contestant.contains(images.get(imageIndex).image.clip(clip)) ? Color.white
								: Color.black);
					} else {
						g2.setColor(color);
					}
					// Subtracting 1 keeps the outline on the tile's own pixels, so outlines of
					// neighbouring tiles do not overlap.
					g2.drawRect(clip.x, clip.y, clip.width - 1, clip.height - 1);
				}
			}
		};
	}

	@Override
	public String toString() {
		return "SpotBallParts clips: " + positiveExamples.size() + "/" + negativeExamples.size();
	}

	@Override
	public Tree toTree() {
		return super.toTree().add("images", images);
	}
}
