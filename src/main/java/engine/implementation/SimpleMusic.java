/*
 * Plays a MIDI sequence from a classpath resource through its own opened Sequencer, once or
 * looping. The sequence and sequencer are transient: serialization writes the sequence as a type 0
 * MIDI file after the default fields, and deserialization rebuilds and opens a new sequencer from
 * it.
 */
package engine.implementation;

import engine.interfaces.Music;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;

public final class SimpleMusic implements Music {
	private static final long serialVersionUID = -8716523217194366658L;

	private transient Sequence sequence;
	private transient Sequencer sequencer;

	/**
	 * Load failures are printed, not rethrown.
	 */
	public SimpleMusic(String filename) {
		try {
			URL url = getClass().getResource("/resource/music/" + filename);
			sequence = MidiSystem.getSequence(url);
			sequencer = MidiSystem.getSequencer();
			sequencer.setSequence(sequence);
			sequencer.open();
		} catch (MidiUnavailableException e) {
			System.err.println("Could not load music: " + filename);
			e.printStackTrace();
		} catch (InvalidMidiDataException e) {
			System.err.println("Could not load music: " + filename);
			e.printStackTrace();
		} catch (IOException e) {
			System.err.println("Could not load music: " + filename);
			e.printStackTrace();
		}
	}

	/**
	 * Stopping and rewinding first makes each call restart from the beginning; a loop count of 0
	 * plays the sequence once.
	 */
	@Override
	public void play() {
		sequencer.stop();
		sequencer.setMicrosecondPosition(0);
		sequencer.setLoopCount(0);
		sequencer.start();
	}

	/**
	 * Same restart as play, but LOOP_CONTINUOUSLY repeats the sequence until stop is called.
	 */
	@Override
	public void loop() {
		sequencer.stop();
		sequencer.setMicrosecondPosition(0);
		sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
		sequencer.start();
	}

	@Override
	public void stop() {
		sequencer.stop();
	}

	@Override
	public boolean isRunning() {
		return sequencer.isRunning();
	}

	/**
	 * Type 0 is the single-track MIDI file format.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
		MidiSystem.write(sequence, 0, oos);
	}

	/**
	 * Reads back what writeObject wrote, in the same order, then opens a fresh sequencer; MIDI
	 * failures are printed instead of thrown.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
		try {
			sequence = MidiSystem.getSequence(ois);
			sequencer = MidiSystem.getSequencer();
			sequencer.setSequence(sequence);
			sequencer.open();
		} catch (InvalidMidiDataException e) {
			System.err.println("Could not read music");
			e.printStackTrace();
		} catch (MidiUnavailableException e) {
			System.err.println("Could not read music");
			e.printStackTrace();
		}
	}
}
