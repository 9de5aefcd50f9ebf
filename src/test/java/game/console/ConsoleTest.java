/*
 * Tests how the console splits arguments and how its commands reply, by capturing System.out
 * around each command and comparing the printed text. Commands run against a TestStage holding a
 * main menu with a debug overlay above it. Where a command prints nothing useful, the test checks
 * the state it changes instead: music playing, library images after a serial round trip, block
 * layer visibility, and which level is loaded after stepping frames. After each test, physics mode
 * is reset and test.dat is deleted so later tests start clean.
 */
package game.console;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import engine.utility.Physics;
import engine.utility.PhysicsDan;

import game.TestStage;
import game.layers.BlocksLayer;
import game.scenes.DebugOverlay;
import game.scenes.LevelScene;
import game.scenes.MainMenuScene;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConsoleTest {

	/**
	 * Keeps the real stream so run can put it back.
	 */
	private final PrintStream out = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	private String run(Console console, String line) {
		printed.reset();
		// Autoflush makes every println reach the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			console.executeCommand(line);
		} finally {
			// Restoring in finally puts the real output back even when a command throws.
			System.setOut(out);
		}
		// Strips an echoed ">>> " line for the command and trims, so only the reply is compared;
		// for example "print a \"b c\"" leaves "a b c".
		return printed.toString().replace(">>> " + line + System.lineSeparator(), "").trim();
	}

	@AfterEach
	void restore() {
		Physics.setPhysicsMode(new PhysicsDan());
		// Deleting test.dat leaves no file behind for the next test.
		new File("test.dat").delete();
	}

	@Test
	void argumentsSplitOnSpacesExceptInQuotes() {
		// Either kind of quote groups words and is removed, and "" gives an empty argument. In
		// "don't" the lone quote splits the word into "don" and "t".
		assertArrayEquals(new String[] { "hi", "a b", "c", "" }, Console.split("hi \"a b\" 'c' \"\""));
		assertArrayEquals(new String[] { "don", "t" }, Console.split("don't"));
	}

	@Test
	void commandsRunAndReportBadInput() {
		TestStage stage = new TestStage();
		stage.pushScene(new MainMenuScene());
		stage.pushScene(new DebugOverlay());
		Console console = stage.getConsole();
		assertEquals("a b c", run(console, "print a \"b c\""));
		assertEquals("Unknown command!", run(console, "jump"));
		assertEquals("Now using anj's physics.", run(console, "phys anj"));
		assertEquals("Now using debug physics.", run(console, "phys debug"));
		assertEquals("Unknown argument.", run(console, "phys fast"));
		assertTrue(run(console, "phys").startsWith("No argument specified"));
		run(console, "music play");
		assertTrue(stage.getLibrary().findMusic("Background Music").isRunning());
		run(console, "music stop");
		assertTrue(!stage.getLibrary().findMusic("Background Music").isRunning());
		assertTrue(run(console, "music").startsWith("No argument specified"));
		assertEquals("Unknown argument.", run(console, "serial"));
		run(console, "serial out");
		run(console, "serial in");
		// After serial out and then serial in, these two library images are expected to be equal.
		assertEquals(stage.getLibrary().findImage("Play Button"), stage.getLibrary().findImage("Stop Button"));
		run(console, "rocky");
		// The level is looked up only after 40 frames, giving the rocky command's level time to
		// reach the stack.
		stage.step(40);
		LevelScene rocky = stage.find(LevelScene.class);
		assertNotNull(rocky);
		run(console, "blocks show");
		assertTrue(rocky.findLayer(BlocksLayer.class).isVisible());
		run(console, "blocks hide");
		assertTrue(!rocky.findLayer(BlocksLayer.class).isVisible());
		run(console, "tamir");
		stage.step(40);
		// The tamir level's first block row has 24 entries, and its scene replaces the rocky one.
		assertEquals(24, stage.find(LevelScene.class).getBlocks()[0].length);
		assertTrue(stage.find(LevelScene.class) != rocky);
	}

}
