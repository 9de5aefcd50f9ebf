/*
 * Runs the game's scene stack with no window: tests push scenes, feed synthetic key and mouse
 * events, step whole frames, and read pixels back from an offscreen 640x480 image. Each frame
 * polls input first. It then runs update, beforeMove, move, afterMove and draw on every scene, one
 * phase at a time, over a copy of the stack taken when the frame starts. A scene pushed or removed
 * during a frame therefore joins or leaves the phases only from the next frame. Every stack change
 * calls the scene's add or remove and then its update at once, outside the frame loop.
 */
package game;

import engine.MyConsole;
import engine.MyLibrary;
import engine.hierarchy.Scene;
import engine.hierarchy.Stage;
import engine.implementation.SimpleClock;
import engine.implementation.SimpleImage;
import engine.implementation.SimpleKeyboard;
import engine.implementation.SimpleMouse;
import engine.implementation.SimpleRenderTarget;
import engine.interfaces.Library;

import game.console.Console;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * The engine's scene stack without its window, stepped a frame at a time in the engine's phase
 * order, with the real library, console, keyboard and mouse.
 */
public final class TestStage implements Stage {

	/**
	 * One Canvas shared by all stages serves as the source component of every synthetic AWT event,
	 * because AWT events refuse a null source.
	 */
	private static final Canvas SOURCE = new Canvas();

	/**
	 * Every frame draws onto this image and pixel reads from it. Nothing clears it between frames,
	 * so a pixel keeps whatever was drawn there last.
	 */
	private final BufferedImage screen = new BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB);
	private final SimpleKeyboard keyboard = new SimpleKeyboard();
	private final SimpleMouse mouse = new SimpleMouse();
	/**
	 * Index 0 is the bottom of the stack and push appends at the end. Iterating or copying it
	 * therefore runs scenes from bottom to top.
	 */
	private final Stack<Scene> scenes = new Stack<>();
	private final Library library;
	private final Console console;

	public TestStage() {
		// Set from the offscreen image before the library and console are created, so the engine's
		// images share the screen's graphics configuration.
		SimpleImage.setGraphicsConfiguration(screen.createGraphics().getDeviceConfiguration());
		library = new MyLibrary();
		// The console gets this stage, so its commands act on the scenes held here.
		console = new MyConsole(this);
	}

	/**
	 * Each loop pass is one complete frame. A count of zero does nothing and draws nothing.
	 */
	public void step(int frames) {
		for (int i = 0; i < frames; i++) {
			// Polling comes before any phase, so events sent through key or mouse since the last
			// frame reach this frame's beforeMove.
			keyboard.poll();
			mouse.poll();
			// The phases iterate a copy, so scenes that change the stack during a phase do not
			// disturb this frame's loops.
			Scene[] frame = scenes.toArray(new Scene[0]);
			for (Scene s : frame)
				s.update();
			for (Scene s : frame)
				s.beforeMove(keyboard, mouse, new SimpleClock());
			for (Scene s : frame)
				s.move();
			for (Scene s : frame)
				s.afterMove();
			// Each frame makes a new Graphics on the screen image and destroys the target once all
			// scenes have drawn.
			SimpleRenderTarget target = new SimpleRenderTarget(screen.createGraphics());
			for (Scene s : frame)
				s.draw(target);
			target.destroy();
		}
	}

	public void key(int code, boolean down) {
		// Only the key code and the press or release type carry meaning here; the time, modifiers
		// and character are left empty.
		KeyEvent e = new KeyEvent(SOURCE, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		if (down)
			keyboard.keyPressed(e);
		else
			keyboard.keyReleased(e);
	}

	/**
	 * Moves the pointer to (x, y) and sets the button (1 left, 3 right) down or up there.
	 */
	public void mouse(int x, int y, int button, boolean down) {
		// The move event is sent first, so the pointer position is already at (x, y) when the
		// press or release arrives with click count 1 and the given button.
		mouse.mouseMoved(new MouseEvent(SOURCE, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
		MouseEvent e = new MouseEvent(SOURCE, down ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, button);
		if (down)
			mouse.mousePressed(e);
		else
			mouse.mouseReleased(e);
	}

	/**
	 * The colour last drawn at (x, y) on the screen.
	 */
	public int pixel(int x, int y) {
		// The mask drops the alpha byte and leaves 0xRRGGBB, so tests can compare against values
		// such as 0x006000.
		return screen.getRGB(x, y) & 0xFFFFFF;
	}

	/**
	 * Searches from the bottom of the stack up, so it returns the lowest scene of that type, or
	 * null if there is none.
	 */
	public <T extends Scene> T find(Class<T> type) {
		for (Scene s : scenes)
			if (type.isInstance(s))
				return type.cast(s);
		return null;
	}

	@Override
	public Library getLibrary() {
		return library;
	}

	@Override
	public Console getConsole() {
		return console;
	}

	/**
	 * Attaches the scene to this stage and updates it at once, so a pushed or inserted scene is
	 * set up before the next frame runs.
	 */
	private Scene added(Scene scene) {
		scene.add(this);
		scene.update();
		return scene;
	}

	/**
	 * Detaches the scene and then lets it update once more.
	 */
	private Scene removed(Scene scene) {
		scene.remove();
		scene.update();
		return scene;
	}

	@Override
	public Scene pushScene(Scene scene) {
		return added(scenes.push(scene));
	}

	@Override
	public Scene peekScene() {
		return scenes.peek();
	}

	@Override
	public Scene popScene() {
		return removed(scenes.pop());
	}

	@Override
	public Scene insertSceneAbove(Scene scene, Scene other) {
		// The new scene goes just above other. If other is absent, indexOf gives -1 and the scene
		// goes to the bottom.
		scenes.insertElementAt(scene, scenes.indexOf(other) + 1);
		return added(scene);
	}

	@Override
	public Scene insertSceneBelow(Scene scene, Scene other) {
		scenes.insertElementAt(scene, scenes.indexOf(other));
		return added(scene);
	}

	@Override
	public Scene removeSceneAboveScene(Scene other) {
		// Removes the scene one place above other, that is, nearer the top.
		return removed(scenes.remove(scenes.indexOf(other) + 1));
	}

	@Override
	public Scene removeSceneBelow(Scene other) {
		return removed(scenes.remove(scenes.indexOf(other) - 1));
	}

	@Override
	public Scene removeScene(Scene scene) {
		// Removes the first occurrence of the scene and then detaches it through removed.
		scenes.remove(scene);
		return removed(scene);
	}

	@Override
	public Scene getSceneAbove(Scene scene) {
		int i = scenes.indexOf(scene) + 1;
		// Returns null when the scene is at the top of the stack.
		return i < scenes.size() ? scenes.get(i) : null;
	}

	@Override
	public Scene getSceneBelow(Scene scene) {
		int i = scenes.indexOf(scene) - 1;
		// Returns null when the scene is at the bottom of the stack.
		return i >= 0 ? scenes.get(i) : null;
	}

	@Override
	public List<Scene> getScenes() {
		// Returns a copy, so changes to the list leave the stack untouched.
		return new LinkedList<>(scenes);
	}

}
