/*
 * Saves sounds as consecutively numbered .wav files (1.wav, 2.wav, ...) in one directory and hands
 * back a random saved file. The constructor counts existing files from 1 upward and stops at the
 * first missing number, so new words continue that numbering.
 */
package prophecy.joe.joe09;

import drjava.util.RealRandomizer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;

/**
 * Stores useful words on disk
 */
public class WordCollector {

	private final File dir;

	private List<File> words = new ArrayList<File>();

	/** number of the next file to be created */
	private int counter = 1;

	public WordCollector(String dir) {
		this.dir = new File(dir);
		File file;
		while ((file = makeFile()).exists()) {
			words.add(file);
			counter++;
		}
	}

	private File makeFile() {
		dir.mkdirs();
		return new File(dir, counter + ".wav");
	}

	public int size() {
		return words.size();
	}

	public void addWord(Sound sound) {
		File file = makeFile();
		counter++;
		SoundUtil.save(sound, file.getPath());
		words.add(file);
	}

	public File randomWord() {
		return new RealRandomizer().oneOf(words);
	}
}
