/*
 * Loads one WAV sample and runs it through SoundChunker's stages in a Swing sheet. It shows the
 * waveform, the raw loudness row, the blurred row, and the thresholded black-and-white strip with
 * the found chunks outlined. Each stage feeds the next: loudness image, blur, threshold, then a
 * reshape to 15 rows with a border before blob finding. A combo box and a Play button let the user
 * hear any chunk, mapping its pixel columns back to seconds of the same sound. Every component is
 * added in order before showFrame displays the window.
 */
package prophecy.audio.a11;

import drjava.util.LetterLayout;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import prophecy.common.Marker;
import prophecy.common.gui.SheetApp;
import prophecy.common.image.BWImage;
import prophecy.common.image.ImageProcessing;
import prophecy.common.image.ImageSurface;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundSurface;
import prophecy.common.sound.SoundUtil;
import prophecy.video.v01.ImageMeta;
import prophecy.video.v01.ImageMetaSurface;

public class A11 extends SheetApp {

    public A11() {
        super("A11");
        getSheetLayout().setBorder(20);

        Sound sound = SoundUtil.load("data/audio/gutenmorgenaibo.wav");
        SoundSurface originalSurface = makeSoundSurface(sound);

        addBlueHeading("Original sample");
        addComponent(originalSurface);

        SoundChunker chunker = new SoundChunker(sound);

        addBlueHeading("Loudness");
        BWImage image = chunker.makeLoudnessImage();
        addComponent(loudnessImageSurface(image));

        addBlueHeading("Blurred loudness");
        BWImage blurredImage = chunker.blur(image);
        addComponent(loudnessImageSurface(blurredImage));

        BWImage bwImage = chunker.makeBWImage(blurredImage);

        // Stretches the one-row strip to 15 rows, keeping its width, so the blob finder and the
        // surface work on a visible band rather than a single line.
        bwImage = ImageProcessing.resize(bwImage, bwImage.getWidth(), 15);
        bwImage = ImageProcessing.addBorder(bwImage, 0, 5, 0, 5);

        // Chunks come back sorted by x, so they appear in the list from left to right along the
        // sound.
        List<Rectangle> chunks = chunker.findChunks(bwImage);
        for (Rectangle chunk : chunks) {
            System.out.println(chunk);
        }
        addBlueHeading(chunks.size() + " chunk(s) found");

        ImageMetaSurface bwSurface = new ImageMetaSurface(bwImage.toRGB(), new ImageMeta("", chunks));
        addComponent(bwSurface);

        JPanel playPanel = new JPanel(LetterLayout.leftAlignedRow(10));

        // Labels are 1-based, so combo index i selects chunks.get(i), the i-th chunk from the
        // left.
        final Object[] cbItems = new Object[chunks.size()];
        for (int i=0; i < cbItems.length; i++) {
            cbItems[i] = "Chunk " + (i+1);
        }
        final JComboBox cbChunk = new JComboBox(cbItems);
        playPanel.add(cbChunk);
        JButton btnPlay = new JButton("Play");
        final BWImage chunkImage = bwImage;
        btnPlay.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Rectangle chunk = chunks.get(cbChunk.getSelectedIndex());
                // Pixel columns map linearly onto the sound's length. With a 300-pixel image and a
                // 6-second sound, a chunk at x=60 with width 30 plays from 60/300*6 = 1.2 s to
                // 90/300*6 = 1.8 s.
                double second1 = (double)chunk.x / chunkImage.getWidth() * sound.getSeconds();
                double second2 = (double)(chunk.x + chunk.width) / chunkImage.getWidth() * sound.getSeconds();
                Sound clip = sound.clip(new Marker(second1), new Marker(second2));
                SoundUtil.playInExtraThread(clip);
            }
        });
        playPanel.add(btnPlay);
        addComponent(playPanel);

        showFrame();
    }

    /**
     * Scales a loudness row to 300x25, because the one-pixel-high image would otherwise be almost
     * invisible.
     */
    private ImageSurface loudnessImageSurface(BWImage image) {
        return new ImageSurface(ImageProcessing.resize(image, 300, 25));
    }

    private void setZoom(ImageSurface imageSurface) {
        imageSurface.setZoom(
                300.0 / imageSurface.getImage().getWidth(),
                50.0 / imageSurface.getImage().getHeight()
        );
    }

    /**
     * Builds the waveform view with a minimum size of 300x150 and amplification 3.0.
     */
    private SoundSurface makeSoundSurface(Sound sound) {
        SoundSurface originalSurface = new SoundSurface(sound);
        originalSurface.setMinimumSize(new Dimension(300, 150));
        originalSurface.setAmplification(3.0);
        return originalSurface;
    }

    public static void main(String[] args) {
        new A11().asMainApplication();
    }

}
