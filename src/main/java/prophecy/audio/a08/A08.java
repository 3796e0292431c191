/*
 * Lists every WAV file under the data folder, found recursively, in a Swing list. Clicking an
 * entry loads that file, puts its waveform in the panel below the list and plays it. main marks
 * the browser as the main application, so retiring it ends the VM.
 */
package prophecy.audio.a08;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;

import prophecy.common.Prophecy;
import prophecy.common.gui.SheetApp;
import prophecy.common.gui.SingleComponentPanel;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundSurface;
import prophecy.common.sound.SoundUtil;

/** Audio clip browser: lists the WAV files under the data folder; a click shows and plays one. */
public class A08 extends SheetApp {
    /**
     * Holds the waveform of the clip clicked last; each click replaces it.
     */
    private SingleComponentPanel soundPanel = new SingleComponentPanel();

    public A08() {
        super("A08: Audio Clip Browser");
        List<File> clips = new ArrayList<File>();
        findClips(new File(Prophecy.dataDir()), clips);
        addBlueHeading(clips.size() + " clip(s) in " + Prophecy.dataDir());
        JList<File> list = new JList<File>(clips.toArray(new File[0]));
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // A click on an empty list leaves no selection, so nothing is loaded.
                if (list.getSelectedValue() != null) showAndPlay(list.getSelectedValue());
            }
        });
        JScrollPane scrollPane = new JScrollPane(list);
        scrollPane.setMinimumSize(new Dimension(300, 150));
        addComponent(scrollPane);
        soundPanel.setMinimumSize(new Dimension(300, 150));
        addComponent(soundPanel);
    }

    private void showAndPlay(File file) {
        Sound sound = SoundUtil.load(file);
        SoundSurface surface = new SoundSurface(sound);
        surface.setMinimumSize(new Dimension(300, 150));
        soundPanel.setComponent(surface);
        SoundUtil.playInExtraThread(sound);
    }

    /**
     * Depth-first walk with each folder's entries sorted, so the list order is stable and a
     * subfolder's clips appear where the subfolder sorts.
     */
    private static void findClips(File dir, List<File> clips) {
        File[] files = dir.listFiles();
        // listFiles gives null for a non-folder or on an I/O error, and then that branch adds
        // nothing.
        if (files == null) return;
        Arrays.sort(files);
        // The name is lowercased first, so ".WAV" matches too.
        for (File file : files)
            if (file.isDirectory())
                findClips(file, clips);
            else if (file.getName().toLowerCase().endsWith(".wav"))
                clips.add(file);
    }

    public static void main(String[] args) {
        A08 a08 = new A08();
        a08.asMainApplication();
        a08.start();
    }
}
