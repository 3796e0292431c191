package prophecy.joe.joe02;

import prophecy.common.sound.Sound;

/** Receives sound as it comes in, one piece at a time. */
public interface SoundListener {
    void soundReceived(Sound sound);
}
