/*
 * Counts pixels into a graininess×graininess×graininess grid of colour cells, 27 cells by default.
 * The grid can then be subtracted from another cube, combined with one cell by cell, thresholded
 * or printed. Each of these operations returns a new cube and leaves both inputs unchanged. Cells
 * hold doubles because differences can be negative.
 */
package prophecy.e.e09;

import drjava.util.Display;
import drjava.util.Displayable;
import drjava.util.ToTree;
import drjava.util.Tree;

import java.text.DecimalFormat;

import prophecy.common.image.RGB;
import prophecy.common.image.RGBImage;

public class ColorCube implements Displayable, ToTree {
	
	private final int graininess;
	private double[][][] stats;

	public ColorCube() {
		this(3);
	}
	
	public ColorCube(int graininess) {
		this.graininess = graininess;
		this.stats = new double[graininess][graininess][graininess];
	}

	public void addPixels(RGBImage image) {
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				addPixel(image.getRGB(x, y));
			}
		}
	}

	private void addPixel(RGB rgb) {
		this.stats[toIndex(rgb.r)][toIndex(rgb.g)][toIndex(rgb.b)]++;
	}
	
	private int toIndex(float value) {
		// Scales a channel value and truncates it, then clamps it to the grid: with graininess 3,
		// 0.5 maps to cell 1, and 1.0 gives 3, which is clamped to 2; negative values land in cell
		// 0.
		return Math.max(0, Math.min(graininess - 1, (int) (value * graininess)));
	}

	public void display(Display display) {
		DecimalFormat numberFormat = new DecimalFormat("0000");
		for (int r = 0; r < graininess; r++) {
			display.indent();
			for (int g = 0; g < graininess; g++) {
				for (int b = 0; b < graininess; b++) {
					// The "0000" pattern rounds each cell to a whole number padded to four digits;
					// a negative cell prints with a leading minus.
					display.put(numberFormat.format(stats[r][g][b])).put(" ");
				}
				display.nl();
			}
			display.unindent();
			display.nl();
		}
	}

	/**
	 * Indexes the other cube with this cube's graininess, so the two cubes need the same size.
	 */
	public ColorCube minus(ColorCube cube) {
		ColorCube result = new ColorCube(graininess);
		for (int r = 0; r < graininess; r++) {
			for (int g = 0; g < graininess; g++) {
				for (int b = 0; b < graininess; b++) {
					result.stats[r][g][b] = stats[r][g][b] - cube.stats[r][g][b];
				}
			}
		}
		return result;
	}

	public ColorCube denoise() {
		// Cells at or below a tenth of the largest magnitude become zero: with a maximum of 200
		// the threshold is 20, so -15 is cleared and 25 is kept. An all-zero cube stays all zero.
		double threshold = getAbsMax() / 10;
		ColorCube result = new ColorCube(graininess);
		for (int r = 0; r < graininess; r++) {
			for (int g = 0; g < graininess; g++) {
				for (int b = 0; b < graininess; b++) {
					double v = stats[r][g][b];
					result.stats[r][g][b] = Math.abs(v) <= threshold ? 0 : v;
				}
			}
		}
		return result;
	}

	public double getAbsMax() {
		double max = 0;
		for (int r = 0; r < graininess; r++) {
			for (int g = 0; g < graininess; g++) {
				for (int b = 0; b < graininess; b++) {
					max = Math.max(max, Math.abs(stats[r][g][b]));
				}
			}
		}
		return max;
	}

	/**
	 * Applies f to each pair of matching cells; like minus, it expects both cubes to have the same
	 * graininess.
	 */
	public ColorCube merge(ColorCube cube, Function2<Double, Double, Double> f) {
		ColorCube result = new ColorCube(graininess);
		for (int r = 0; r < graininess; r++) {
			for (int g = 0; g < graininess; g++) {
				for (int b = 0; b < graininess; b++) {
					result.stats[r][g][b] = f.get(stats[r][g][b], cube.stats[r][g][b]);
				}
			}
		}
		return result;
	}


	public int[] getDominantCell() {
		int bestR = 0, bestG = 0, bestB = 0;
		for (int r = 0; r < graininess; r++) {
			for (int g = 0; g < graininess; g++) {
				for (int b = 0; b < graininess; b++) {
					// The strict comparison keeps the first maximum found in r, g, b order, and
					// gives {0,0,0} when no cell exceeds cell {0,0,0}.
					if (stats[r][g][b] > stats[bestR][bestG][bestB]) {
						bestR = r;
						bestG = g;
						bestB = b;
					}
				}
			}
		}
		return new int[] { bestR, bestG, bestB };
	}

	@Override
	public Tree toTree() {
		// The tree shows only the grid size, not the counts.
		return new Tree(getClass()).add("graininess", graininess);
	}

}
