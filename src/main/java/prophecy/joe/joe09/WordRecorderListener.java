package prophecy.joe.joe09;

import prophecy.common.sound.Sound;

/**
 * Called after each accepted word has been saved by the WordCollector.
 */
public interface WordRecorderListener {

	/** <i>word</i> cannot be null */
	void wordRecorded(Sound word);
}
