package prophecy.e.e06;

public class PreciseImageProcessing {
	/** Pixel-wise sum; both images must have the same size. */
	public static PreciseBWImage add(PreciseBWImage a, PreciseBWImage b) {
		PreciseBWImage sum = new PreciseBWImage(a.width, a.height);
		for (int i = 0; i < sum.pixels.length; i++)
			sum.pixels[i] = a.pixels[i] + b.pixels[i];
		return sum;
	}
}
