/*
 * Loads a sound file from the classpath under /resource/sound/ into an opened Clip, which play and
 * loop restart from the first frame. Both fields are transient, so serialization writes the
 * default fields and then the whole audio as WAVE data; readObject reads them back in that order
 * and opens a new clip. Loading errors are printed and leave the clip null, after which play,
 * loop, stop and isRunning throw NullPointerException.
 */
package engine.implementation;

import engine.interfaces.Sound;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public final class SimpleSound implements Sound {

	private static final long serialVersionUID = 348279266784882627L;
	
	private transient AudioInputStream ais;
	private transient Clip clip;
	
	public SimpleSound(String filename) {
		try {
			URL url = this.getClass().getResource("/resource/sound/" + filename);
			ais = AudioSystem.getAudioInputStream(url);
			// Marked before the clip reads it, so writeObject can rewind and write the audio.
			ais.mark(Integer.MAX_VALUE);
			clip = AudioSystem.getClip();
			clip.open(ais);
		} catch (LineUnavailableException e) {
			System.err.println("Could not load sound: " + filename);
			e.printStackTrace();
		} catch (IOException e) {
			System.err.println("Could not load sound: " + filename);
			e.printStackTrace();
		} catch (UnsupportedAudioFileException e) {
			System.err.println("Could not load sound: " + filename);
			e.printStackTrace();
		}
	}
	
	public void play() {
		// Stopping and rewinding first makes every call restart from the beginning, even while the
		// clip is still playing.
		clip.stop();
		clip.setFramePosition(0);
		clip.start();
	}
	
	public void loop() {
		clip.stop();
		clip.setFramePosition(0);
		// Repeats until stop is called.
		clip.loop(Clip.LOOP_CONTINUOUSLY);
	}
	
	public void stop() {
		clip.stop();
	}
	
	public boolean isRunning() {
		return clip.isRunning();
	}
	
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
		// Rewinds to the mark set when loading, so the full audio is written even after the clip
		// has consumed the stream.
		ais.reset();
		AudioSystem.write(ais, AudioFileFormat.Type.WAVE, oos);
	}
	
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
		try {
			// The audio is read from the bytes that follow the default fields. The file readers
			// need mark and reset, which the object stream lacks.
			ais = AudioSystem.getAudioInputStream(new BufferedInputStream(ois));
			// Marking again lets a deserialized sound be serialized once more.
			ais.mark(Integer.MAX_VALUE);
			clip = AudioSystem.getClip();
			clip.open(ais);
		} catch (UnsupportedAudioFileException e) {
			System.err.println("Could not read sound");
			e.printStackTrace();
		} catch (LineUnavailableException e) {
			System.err.println("Could not read sound");
			e.printStackTrace();
		}
	}
}
