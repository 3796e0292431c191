/*
 * Wraps one Urbi client connection to the robot. Constructing it starts a ConnectionCheck that
 * pings over the same client and turns the motors on. After that, commands go through the
 * synchronized send, which turns IOException into RuntimeException. playSound streams a wave file
 * to the speaker in chunks. playSoundAndMoveMouth normalizes the sound, overwrites its file,
 * starts a mouth animation as long as the sound and then streams it.
 */
package prophecy.joe.joe01;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import liburbi.UClient;
import liburbi.call.UCallbackListener;

import prophecy.audio.a03.AudioAnalysis;
import prophecy.common.Flag;
import prophecy.common.sound.Sound;
import prophecy.common.sound.SoundUtil;

/** Represents an Aibo */
public class Aibo {
	private UClient client;
	
	/** Whether "motors on" has already been sent. */
	private boolean motorOn;

	private ConnectionCheck connectionCheck;

	public Aibo() { this(UrbiUtil.connect()); }
	
	public Aibo(UClient client) {
		this.client=client;
        connectionCheck=new ConnectionCheck(this);
        connectionCheck.start();
        // The motorOn field is still false here, so this first call sends the command and later
        // calls do nothing.
        motorOn();
	}
	
	public UClient getClient() { return client; }

	public void motorOn() {
		if(!motorOn) {
			motorOn=true;
			send("motors on;");
		}
	}

	public synchronized void send(String cmd) {
		try {
			client.send(cmd);
		} catch(IOException e) { throw new RuntimeException(e); }
	}
	
	public void setCallback(UCallbackListener listener,String name) {
		client.setCallback(listener, name);
	}
	
	public void deleteCallback(String name) {
		client.deleteCallback(name);
	}
	
	public int playSound(String filename) {
		File file = new File(filename);
		try {
			AudioFileFormat fformat = AudioSystem.getAudioFileFormat(file);
			AudioFormat format = fformat.getFormat();
			AudioInputStream ais = AudioSystem.getAudioInputStream(file);	
			try {
				int numBytes = 524288;
				byte[] audioBytes = new byte[numBytes];
				int numBytesRead = 0;
				// Each chunk read into the 524288-byte buffer is preceded by a speaker header
				// giving its exact byte count, channels, integer sample rate and sample size; e.g.
				// if reads return 524288 then 75712 bytes, two headers go out with those two
				// counts.
				while ((numBytesRead = ais.read(audioBytes)) != -1) {
					send("speaker.val = BIN " + numBytesRead + " raw " + format.getChannels() + " " + (int) format.getSampleRate() + " " + format.getSampleSizeInBits() + " 1;");
					try {
						client.effectiveSend (audioBytes,numBytesRead);
					} catch (IOException e) {
						// A failed binary send is logged and ends playing, as the robot still
						// waits for the announced bytes.
						System.out.println("Send binary error");
						throw e;
					}
				}
			} finally {
				ais.close();
			}
			} catch (IOException e) {
				throw new RuntimeException(e);
			} catch (UnsupportedAudioFileException e) {
				// An unsupported format is a failure too, like an unreadable file.
				throw new RuntimeException(e);
			}
			// Reached only when the whole stream was sent, so the result is 0 whenever no
			// exception is thrown.
			return (0);
		}

	public void disconnect() {
        // The quit command needs the still-open client, so it must be sent before disconnect.
        send("quit;");
        getClient().disconnect();
	}

    public Flag getConnectionLostFlag() { return connectionCheck.getConnectionLostFlag(); }
    
    /**
     * Overwrites the given wave file with the normalized sound, so the later playSound streams the
     * normalized version.
     */
    private Sound normalizeWave(String waveFile) {
    	Sound sound=AudioAnalysis.normalize(SoundUtil.loadSound(waveFile));
    	SoundUtil.save(sound,waveFile);
    	return sound;
    }
    
    public synchronized void playSoundAndMoveMouth(Sound sound) {
        // Every call writes the same temp file; both playSoundAndMoveMouth methods synchronize on
        // this Aibo, so calls on one Aibo run one after another.
        File file=new File("temp/speech.wav");
        file.getParentFile().mkdirs();
        SoundUtil.save(sound,file.getPath());
        playSoundAndMoveMouth(file);
    }
    
    public synchronized void playSoundAndMoveMouth(File waveFile) {
    	Sound sound=normalizeWave(waveFile.getPath());
        double seconds=sound.getSeconds();
        // Move the mouth for the duration of the sound, then close it
        send("moveMouth: { talk: mouth.val'n = 0.7 sin:0.3s ampli: 0.2, "
                +"wait("+seconds+"s); stop talk; mouth.val'n = 1 smooth:200; }, ");
        // The mouth runs for the normalized sound's length in seconds, so the mouth and the audio
        // end close together.
        playSound(waveFile.getPath());
    }
}
