package prophecy.joe.joe09;

import drjava.util.Log;
import drjava.util.StringUtil;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import prophecy.audio.a11.SoundChunker;
import prophecy.common.Trigger;
import prophecy.common.sound.Sound;
import prophecy.joe.joe02.RotatingSoundBuffer;
import prophecy.joe.joe02.SoundIn;
import prophecy.joe.joe02.SoundListener;

/**
 * Learns words from what is heard by the microphone. Learned words are added to the
 * {@link WordCollector}.
 * <p/>
 * Chunks that reach the end of a sound snippet are accumulated in {@link #chunkBuffer} until the
 * word ends. A buffered word that grows longer than {@link #maxDuration} is discarded.
 */
public class WordRecorder implements SoundListener {

	/** minimum duration of a word in seconds */
	private double minDuration = .2;

	/** maximum duration of a word in seconds */
	private double maxDuration = 2.;

	/** are we in the middle of a word? */
	private boolean buffering = true;

	/**
	 * the buffer in which to accumulate chunks of a word spanning several snippets; null if the
	 * word became too long and is being discarded
	 */
	private SoundBuffer chunkBuffer;

	private WordCollector wordCollector;
	private Trigger bufferProcessedTrigger = new Trigger();

	private double ignoreNextWordCountdown;
	private List<WordRecorderListener> listeners = new ArrayList<WordRecorderListener>();
	private String lastAction;
	private int chunksInSnippet;
	private String ignoreNextWordReason;
	private RotatingSoundBuffer buffer;

	public WordRecorder(SoundIn soundIn, WordCollector wordCollector) {
		this.wordCollector = wordCollector;
		// Snippets from the microphone reach soundReceived only through this rotating buffer.
		buffer = new RotatingSoundBuffer(.5);
		soundIn.addListener(buffer);
		buffer.addListener(this);
	}

	public void soundReceived(Sound sound) {
		SoundChunker chunker = new SoundChunker(sound);
		List<Rectangle> chunks = chunker.findChunks();
		chunksInSnippet = chunks.size();
		// A chunk starting at x 0 continues sound from the end of the previous snippet.
		boolean touchLeft = !chunks.isEmpty() && chunks.get(0).x == 0;

		// Silence at the start of this snippet ends any buffered word. Because buffering starts
		// true with no buffer, sound already going on when recording begins is dropped rather than
		// saved cut short.
		if (!touchLeft && buffering) {
			// we are buffering but got a silence
			if (chunkBuffer != null) chunkFound(chunkBuffer.getSound());
			chunkBuffer = null;
			buffering = false;
		}

		for (Rectangle r : chunks) {
			double sec1 = chunker.toSeconds(r.x);
			double sec2 = chunker.toSeconds(r.x + r.width);
			// A chunk ending within 10 ms of the snippet end counts as touching it, so the word
			// may continue into the next snippet.
			boolean touchRight = sec2 + .01 >= sound.getSeconds();
			Sound chunk = sound.clip(sec1, sec2);
			if (touchRight) {
				// we are in a position to start/continue buffering
				if (!buffering) {
					// A new buffer is made only at the start of a word. If an ongoing word was
					// discarded, the buffer stays null until the next silence.
					chunkBuffer = new SoundBuffer();
					buffering = true;
				}
				// Null here means the word grew past maxDuration and the rest of it is thrown
				// away.
				if (chunkBuffer != null) {
					// if buffering, just dump the chunk to the buffer
					chunkBuffer.append(chunk);
					// too long?
					if (chunkBuffer.getSeconds() > maxDuration)
						// desync
						chunkBuffer = null;
				}
			} else if (buffering) {
				// we were buffering: dump current chunk to buffer, wrap up
				if (chunkBuffer != null) {
					chunkBuffer.append(chunk);
					chunkFound(chunkBuffer.getSound());
				}
				// Reset happens even when the word was being discarded, so the next word starts
				// fresh.
				chunkBuffer = null;
				buffering = false;
			} else {
				// A chunk that touches neither snippet edge is a whole word by itself.
				chunkFound(chunk);
			}
		}

		if (ignoreNextWordCountdown > 0) {
			// Counts down by snippet length and stops at 0. For example, 1.0 s with 0.5 s snippets
			// runs out after two snippets.
			ignoreNextWordCountdown = Math.max(0, ignoreNextWordCountdown - sound.getSeconds());
			if (ignoreNextWordCountdown == 0) Log.surprise("no word came");
		}

		// Fires only after all chunks and the countdown for this snippet are handled.
		bufferProcessedTrigger.trigger();
	}

	private void chunkFound(Sound chunk) {
		if (chunk.getSeconds() < minDuration)
			lastAction = "discarded, too short";
		else if (chunk.getSeconds() > maxDuration)
			lastAction = "discarded, too long";
		else {
			// Only one word is ignored per countdown. Words dropped for their length do not use it
			// up.
			if (ignoreNextWordCountdown > 0) {
				lastAction = "ignored" + ((ignoreNextWordReason == null || ignoreNextWordReason.length() == 0)
					? "" : " (" + ignoreNextWordReason + ")");
				ignoreNextWordCountdown = 0;
				return;
			}
			wordFound(chunk);
			lastAction = "word saved (" + StringUtil.formatDouble(chunk.getSeconds(), 1) + "s)";
		}
	}

	/**
	 * Called when a word has been found.
	 */
	private void wordFound(Sound chunk) {
		// The word is on disk before any listener hears about it.
		wordCollector.addWord(chunk);
		for (WordRecorderListener listener : listeners) {
			listener.wordRecorded(chunk);
		}
	}

	/**
	 * @return a trigger which is triggered after each buffer is processed.
	 */
	public Trigger getBufferProcessedTrigger() {
		return bufferProcessedTrigger;
	}

	/**
	 * @return one of "-", "too long, discarding", or the number of seconds the word has been
	 *         recorded so far (e.g. "1.5")
	 */
	public String getWordInFlightStats() {
		return buffering ? (chunkBuffer == null ? "too long, discarding" : StringUtil.formatDouble(chunkBuffer.getSeconds(), 1)) : "-";
	}

	public int getChunksInSnippet() {
		return chunksInSnippet;
	}

	/**
	 * @return the last action taken by the recorder (includes discarded and ignored actions)
	 */
	public String getLastAction() {
		return lastAction;
	}

	public double getIgnoreNextWordCountdown() {
		return ignoreNextWordCountdown;
	}

	public String getIgnoreNextWordReason() {
		return ignoreNextWordReason;
	}

	/**
	 * The next word of valid length within this many seconds of sound is ignored. 0 turns this
	 * off.
	 */
	public void setIgnoreNextWordCountdown(double seconds, String reason) {
		ignoreNextWordCountdown = seconds;
		ignoreNextWordReason = reason;
	}

	public void addListener(WordRecorderListener listener) {
		listeners.add(listener);
	}

	/**
	 * @return the sample rate of the sounds being recorded
	 */
	public float getSampleRate() {
		return buffer.getSampleRate();
	}
}
