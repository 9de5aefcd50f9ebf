package engine;

import engine.hierarchy.Scene;

import game.scenes.FadeThroughBlackScene;

import java.awt.Canvas;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The game as a user starts it, through Engine.main, driven with real mouse and key events.
 */
final class RunningGame implements AutoCloseable {

	final Engine engine;
	private final Frame frame;
	private final Canvas canvas;
	private final Robot robot;

	RunningGame() throws Exception {
		Engine.main(new String[0]);
		Frame found = null;
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && f.getComponentCount() == 1 && f.getComponent(0) instanceof Engine)
				found = f;
		frame = found;
		engine = (Engine) frame.getComponent(0);
		waitFor(() -> engine.getScenes().size() == 2);
		canvas = (Canvas) engine.getComponent(0);
		robot = new Robot();
		robot.setAutoDelay(20);
		// As a user would, clicks into the window where it holds nothing, so it has the keyboard.
		click(630, 470);
		waitFor(canvas::isFocusOwner);
	}

	/**
	 * Waits up to five seconds for the condition; a condition that throws counts as not met.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 250; i++) {
			try {
				if (condition.getAsBoolean())
					return;
			} catch (RuntimeException e) {
				// not ready yet
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	<T extends Scene> T find(Class<T> type) {
		for (Scene s : engine.getScenes())
			if (type.isInstance(s))
				return type.cast(s);
		return null;
	}

	/**
	 * Waits for a scene of the type to be active with no fade running over it.
	 */
	<T extends Scene> T await(Class<T> type) throws InterruptedException {
		waitFor(() -> find(FadeThroughBlackScene.class) == null && find(type) != null && find(type).isActive());
		return find(type);
	}

	List<Scene> scenes() {
		return engine.getScenes();
	}

	void move(int x, int y) {
		Point p = canvas.getLocationOnScreen();
		robot.mouseMove(p.x + x, p.y + y);
		robot.delay(100);
	}

	void click(int x, int y) {
		move(x, y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.delay(100);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.delay(100);
	}

	void key(int keyCode) {
		robot.keyPress(keyCode);
		robot.delay(150);
		robot.keyRelease(keyCode);
		robot.delay(150);
	}

	/**
	 * Types lower-case letters, digits and spaces.
	 */
	void type(String text) {
		for (char c : text.toCharArray())
			key(java.awt.event.KeyEvent.getExtendedKeyCodeForChar(c));
	}

	@Override
	public void close() {
		engine.destroy();
		frame.dispose();
	}

}
