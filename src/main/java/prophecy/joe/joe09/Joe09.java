package prophecy.joe.joe09;

import java.io.File;

import liburbi.UClient;

import prophecy.common.Prophecy;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;
import prophecy.joe.joe02.SoundIn;
import prophecy.joe.joe06.AbstractJoe;
import prophecy.joe.joe06.JoeUI;

/**
 * The parrot: keeps each word heard through the Aibo's microphone (memory/joe09/1.wav, 2.wav,
 * ...) and answers each with a random saved word, ignoring its own voice.
 */
public class Joe09 extends AbstractJoe {

	private WordCollector words = new WordCollector(Prophecy.memoryDir() + "joe09");
	private WordRecorder recorder;

	public Joe09(JoeUI ui, UClient client) {
		super(ui, client);
		aibo.getConnectionLostFlag().onRaise(new Runnable() {
			public void run() {
				ui.dispose();
			}
		});
		aibo.getSpeech();
		ui.showHealth(aibo.getHealth());

		recorder = new WordRecorder(new SoundIn(aibo), words);
		recorder.addListener(new WordRecorderListener() {
			public void wordRecorded(Sound word) {
				answer();
			}
		});
		recorder.getBufferProcessedTrigger().addListener(new Runnable() {
			public void run() {
				showStatus();
			}
		});
		showStatus();
	}

	private void answer() {
		File word = words.randomWord();
		// the microphone hears the answer too: don't learn it
		recorder.setIgnoreNextWordCountdown(SoundUtil.loadSound(word.getPath()).getSeconds() + 1, "own voice");
		aibo.playSoundAndMoveMouth(word);
	}

	private void showStatus() {
		String last = recorder.getLastAction();
		ui.showAction(words.size() + " words" + (last == null ? "" : ", " + last));
	}
}
