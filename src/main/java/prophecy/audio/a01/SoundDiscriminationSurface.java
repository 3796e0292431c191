/*
 * Draws a sound's waveform above two strips per contest clip: the clip's label, and whether a
 * contestant's verdict matches it. The constructor reads the labels and asks the contestant once
 * per clip, so render only paints stored booleans. Clip i is placed at i*clipSize seconds along
 * the width.
 */
package prophecy.audio.a01;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;

import prophecy.common.Subset;
import prophecy.common.SubsetContest;
import prophecy.common.SubsetTI;
import prophecy.common.Surface;
import prophecy.common.sound.Sound;

/**
 * The sound's waveform, and under it per contest clip (clip i covers seconds i*clipSize to
 * (i+1)*clipSize) two strips: the label (blue = in set, grey = out) and the contestant's verdict
 * (green = right, red = wrong; none without contestant).
 */
public class SoundDiscriminationSurface extends Surface {
	private final Sound sound;
	private final double clipSize;
	private final boolean[] labels, verdicts;

	public SoundDiscriminationSurface(Sound sound, SubsetContest<Sound> contest, double clipSize, Subset<Sound> contestant) {
		this.sound = sound;
		this.clipSize = clipSize;
		List<SubsetTI<Sound>> data = contest.getContestData();
		labels = new boolean[data.size()];
		// With no contestant, verdicts stays null and render skips the second strip.
		verdicts = contestant == null ? null : new boolean[data.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = data.get(i).inSet;
			if (verdicts != null) verdicts[i] = contestant.contains(data.get(i).example);
		}
	}

	public void render(int width, int height, Graphics2D g2) {
		int strip = 10, waveHeight = height - 2 * strip, n = sound.getNumSamples();
		g2.setColor(Color.white);
		g2.fillRect(0, 0, width, height);
		g2.setColor(Color.darkGray);
		for (int x = 0; x < width; x++) {
			// Starting at 0 makes each column's line cross the zero line, even when all its
			// samples have one sign.
			float min = 0, max = 0;
			// Each pixel column takes its share of the samples; the long product keeps x*n from
			// overflowing int for long sounds.
			for (int i = (int) ((long) x * n / width); i < (long) (x + 1) * n / width; i++) {
				min = Math.min(min, sound.getSample(i));
				max = Math.max(max, sound.getSample(i));
			}
			// Sample 1 maps to y 0 and -1 maps to waveHeight; with waveHeight 80, a max of 0.5
			// gives y 20.
			g2.drawLine(x, (int) ((1 - max) * waveHeight / 2), x, (int) ((1 - min) * waveHeight / 2));
		}
		// For example, width 600, clipSize 0.01 s and 3 s of sound give 2 pixels per clip.
		double pixelsPerClip = width * clipSize / sound.getSeconds();
		for (int i = 0; i < labels.length; i++) {
			// At least 1 pixel wide, so clips narrower than a pixel still show.
			int x1 = (int) (i * pixelsPerClip), w = Math.max(1, (int) ((i + 1) * pixelsPerClip) - x1);
			g2.setColor(labels[i] ? Color.blue : Color.lightGray);
			g2.fillRect(x1, waveHeight, w, strip);
			if (verdicts != null) {
				g2.setColor(verdicts[i] == labels[i] ? Color.green : Color.red);
				g2.fillRect(x1, waveHeight + strip, w, strip);
			}
		}
	}
}
