/*
 * Tests for the AWT-backed media layer: images, the render target, music and sound, the frame
 * clock, polled keyboard and mouse input, and the resource library. Serializable resources are
 * checked by round-tripping them through copy. Input objects receive synthetic AWT events and
 * expose them only after poll is called.
 */
package engine.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import engine.MyLibrary;
import engine.classes.Colour;
import engine.geometry.Circle;
import engine.geometry.Rectangle;
import engine.interfaces.Font;
import engine.interfaces.Image;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.Music;
import engine.interfaces.Sound;
import engine.utility.Factory;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class MediaTest {

	/**
	 * A bare canvas that serves only as the source component for the synthetic key and mouse
	 * events.
	 */
	private static final Canvas SOURCE = new Canvas();

	@SuppressWarnings("unchecked")
	private static <T> T copy(T object) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		}
		return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	/**
	 * Polls up to 100 times, 10 ms apart, then asserts the condition; used for sound state, which
	 * the test checks only by polling.
	 */
	private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue(condition.getAsBoolean());
	}

	@Test
	void imagesLoadSplitCompareAndSurviveSerialization() throws Exception {
		Image sheet = Factory.makeImage("gui/play-button.png");
		// The 420-pixel-wide sheet splits into 140-pixel frames, so there are 3, each 64 high.
		assertEquals(420, sheet.getWidth());
		Image[] frames = sheet.getFrames(140);
		assertEquals(3, frames.length);
		assertEquals(64, frames[2].getHeight());
		assertNotEquals(frames[0], frames[1]);
		// Image equality compares content: frame 1 matches a freshly loaded sub-image taken at x =
		// 140.
		assertEquals(frames[1], Factory.makeImage("gui/play-button.png").getSubimage(140, 0, 140, 64));
		// The 140 × 32 tiles give 3 columns and 2 rows; an outer length of 2 shows that the outer
		// array runs over rows.
		Image[][] tiles = sheet.getTiles(140, 32);
		assertEquals(2, tiles.length);
		assertEquals(frames[0], copy(frames[0]));
		// Changing one pixel of a fresh copy still leaves it equal to the sheet.
		BufferedImage almost = (BufferedImage) Factory.makeImage("gui/play-button.png").getData();
		almost.setRGB(0, 0, 0xFFFFFF);
		assertEquals(sheet, new SimpleImage(almost));
	}

	@Test
	void renderTargetDrawsShapesTextAndImagesThroughItsTransforms() {
		BufferedImage screen = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		// The graphics configuration is set from the test's own buffer before the blank 8 × 8
		// image is made.
		SimpleImage.setGraphicsConfiguration(screen.createGraphics().getDeviceConfiguration());
		Image blank = Factory.makeImage(8, 8);
		blank.createRenderTarget().fillShape(new Rectangle(0, 0, 8, 8), new Colour(0, 0, 255));
		SimpleRenderTarget target = new SimpleRenderTarget(screen.createGraphics());
		// The translation lasts only until transformPop, so the red square covers 10 to 14 and
		// pixel (11, 11) is red. (1, 1) stays fully transparent, and the image drawn afterwards at
		// (40, 40) is not shifted, which puts blue at (44, 44).
		target.transformPush();
		target.transformTranslate(10, 10);
		target.fillShape(new Rectangle(0, 0, 4, 4), new Colour(255, 0, 0));
		target.transformPop();
		target.drawImage(blank, 40, 40);
		target.fillShape(new Circle(30, 5, 3), new Colour(0, 255, 0, 255));
		// The text itself is not checked pixel by pixel; the only font check is that BOLD_ITALIC
		// maps to AWT's BOLD | ITALIC style.
		target.drawString("x", Factory.makeFont("Courier New", Font.Style.BOLD_ITALIC, 12), new Colour(1, 1, 1), 0, 60);
		// The target is destroyed before the pixels are read back.
		target.destroy();
		assertEquals(0xFFFF0000, screen.getRGB(11, 11));
		assertEquals(0, screen.getRGB(1, 1));
		assertEquals(0xFF0000FF, screen.getRGB(44, 44));
		assertEquals(0xFF00FF00, screen.getRGB(30, 5));
		assertEquals(java.awt.Font.BOLD | java.awt.Font.ITALIC,
				((SimpleFont) Factory.makeFont("Courier New", Font.Style.BOLD_ITALIC, 12)).getFont().getStyle());
	}

	@Test
	void musicAndSoundPlayLoopStopAndSurviveSerialization() throws Exception {
		Music music = Factory.makeMusic("background-01.mid");
		music.loop();
		assertTrue(music.isRunning());
		music.stop();
		assertFalse(music.isRunning());
		// A copy of music that has been stopped can still play on its own.
		Music musicCopy = copy(music);
		musicCopy.play();
		assertTrue(musicCopy.isRunning());
		musicCopy.stop();
		Sound sound = copy(Factory.makeSound("test.wav"));
		sound.loop();
		// Unlike the music, the sound's running state is checked through waitUntil, both after
		// starting and after stopping.
		waitUntil(sound::isRunning);
		sound.stop();
		waitUntil(() -> !sound.isRunning());
		// A copy made after stopping can still start again.
		Sound again = copy(sound);
		again.play();
		waitUntil(again::isRunning);
		again.stop();
	}

	@Test
	void clockPacesFramesAtItsTargetRate() {
		SimpleClock clock = new SimpleClock();
		long start = System.nanoTime();
		for (int i = 0; i < 12; i++)
			clock.nextFrame();
		// At the 60 fps target each frame is about 16.7 ms, so 12 frames take at least 12 × 16 ms.
		// The test also pins the frame count at 12 and the current fps at 13.
		assertTrue(System.nanoTime() - start >= 12 * 16_000_000L);
		assertEquals(12, clock.getFrame());
		assertEquals(13, clock.getCurrentFps());
		assertEquals(60, clock.getTargetFps());
	}

	@Test
	void keyboardAndMouseChangeOnlyWhenPolled() {
		SimpleKeyboard keyboard = new SimpleKeyboard();
		// Events are only buffered: A is not down until poll is called, and after that poll both
		// the press and the typed "a" are visible.
		keyboard.keyPressed(new KeyEvent(SOURCE, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
		keyboard.keyTyped(new KeyEvent(SOURCE, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'a'));
		assertFalse(keyboard.isDown(Keyboard.Key.VK_A));
		keyboard.poll();
		assertTrue(keyboard.wasPressed(Keyboard.Key.VK_A));
		assertEquals("a", keyboard.getTyped());
		// A second poll with no new events keeps A down but clears the pressed edge and the typed
		// text.
		keyboard.poll();
		assertTrue(keyboard.isDown(Keyboard.Key.VK_A) && !keyboard.wasPressed(Keyboard.Key.VK_A));
		assertEquals("", keyboard.getTyped());
		keyboard.keyReleased(new KeyEvent(SOURCE, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		keyboard.poll();
		assertTrue(keyboard.wasReleased(Keyboard.Key.VK_A));
		SimpleMouse mouse = new SimpleMouse();
		// BUTTON3 maps to MB_RIGHT. Before poll the mouse still reports x = 0; after poll it shows
		// y = 6 and a right press, with the left button not down.
		mouse.mouseMoved(new MouseEvent(SOURCE, MouseEvent.MOUSE_MOVED, 0, 0, 5, 6, 0, false));
		mouse.mousePressed(new MouseEvent(SOURCE, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 6, 1, false, MouseEvent.BUTTON3));
		assertEquals(0, mouse.getX());
		mouse.poll();
		assertEquals(6, mouse.getY());
		assertTrue(mouse.wasPressed(Mouse.Button.MB_RIGHT));
		assertFalse(mouse.isDown(Mouse.Button.MB_LEFT));
	}

	@Test
	void libraryFindsResourcesByName() {
		SimpleImage.setGraphicsConfiguration(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getDeviceConfiguration());
		MyLibrary library = new MyLibrary();
		// The two names share one image object, so the lookups return the same instance.
		assertSame(library.findImage("soldier-stand-left"), library.findImage("soldier-run-left"));
		assertNotEquals(null, library.findMusic("Background Music"));
		assertEquals(12, library.findFont("Debug").getSize());
		// Names are kept per kind of resource: a music name finds no image.
		assertNull(library.findImage("Background Music"));
		// addImage can store an existing image under a second name, and removeImage takes that
		// name out again.
		library.addImage("Help", library.findImage("Credits"));
		assertSame(library.findImage("Credits"), library.findImage("Help"));
		library.removeImage("Help");
		assertNull(library.findImage("Help"));
	}

}
