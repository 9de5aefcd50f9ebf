package engine;

import engine.hierarchy.Scene;
import engine.hierarchy.Stage;
import engine.implementation.SimpleClock;
import engine.implementation.SimpleImage;
import engine.implementation.SimpleKeyboard;
import engine.implementation.SimpleMouse;
import engine.implementation.SimpleRenderTarget;
import engine.interfaces.Clock;
import engine.interfaces.Library;
import engine.interfaces.RenderTarget;

import game.console.Console;
import game.scenes.DebugOverlay;
import game.scenes.MainMenuScene;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * Main program. Sets up and run the game.
 */
public final class Engine extends Applet implements Runnable, Stage {

	/**
	 * 
	 * Serial version UID
	 *
	 */
	private static final long serialVersionUID = -517727537873772926L;

	/**
	 * Width of the screen
	 */
	public static final int WIDTH = 640;

	/**
	 * Height of the screen
	 */
	public static final int HEIGHT = 480;

	/**
	 * Number of back buffers
	 */
	public static final int NUM_BUFFERS = 2;

	/**
	 * Core thread
	 */
	private transient Thread thread;

	/**
	 * Canvas used for double buffering
	 */
	private Canvas canvas = null;

	/**
	 * Double buffer strategy
	 */
	private transient BufferStrategy bufferStrategy = null;

	/**
	 * Render target to be passed to each scene
	 */
	private transient RenderTarget screen = null;

	/**
	 * Mouse listener refreshed every frame
	 */
	private transient SimpleMouse mouse = null;

	/**
	 * Keyboard listener refreshed every frame
	 */
	private transient SimpleKeyboard keyboard = null;

	/**
	 * Clock
	 */
	private transient Clock clock = null;

	/**
	 * Stack of scenes
	 */
	private Stack<Scene> sceneStack = null;

	/**
	 * An instance of Library, responsible for all resource management
	 */
	private transient Library library;

	/**
	 * An instance of Console to pass commands
	 */
	private transient Console console = null;

	/**
	 * Creates an engine, does pretty much nothing
	 */
	public Engine() {
		super();
	}

	/**
	 * Starts the game in a window, doing the part of an applet viewer: the window's close button
	 * destroys the engine and ends the program.
	 */
	public static void main(String[] args) {
		final Engine engine = new Engine();
		Frame frame = new Frame("Engine");
		engine.setPreferredSize(new Dimension(WIDTH, HEIGHT));
		frame.add(engine);
		frame.setResizable(false);
		frame.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				engine.destroy();
				System.exit(0);
			}

		});
		frame.pack();
		frame.setVisible(true);
		engine.init();
		engine.start();
	}

	/**
	 * Load all external resources to the library
	 */
	private void loadLibrary() {
		library = new MyLibrary();
	}

	/**
	 * Initializes the engine
	 */
	@Override
	public void init() {
		// A thread left over from an earlier init is stopped first, so only one game loop ever
		// runs at a time.
		if (thread != null)
			destroy();
		// Set here rather than in run(), so a destroy() right after init() is not undone by the
		// new thread.
		running = true;
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * Kills the engine
	 */
	@Override
	public void destroy() {
		running = false;
		// Spins until run() has left its loop and finished end(); run() exits only after it sees
		// running cleared.
		while (thread.isAlive()) {
		}
		thread = null;
	}

	/**
	 * Runs the engine
	 */
	@Override
	public void run() {
		// The loop below keeps going until destroy() sets running back to false.
		// initialization
		begin();
		// Console and library are created before any scene is pushed, so scenes can reach them
		// through this stage when they are added.
		console = new MyConsole(this);
		loadLibrary();
		sceneStack = new Stack<Scene>();
		// Stack order is draw order: the main menu is pushed first and sits at the bottom, and the
		// debug overlay goes on top of it.
		pushScene(new MainMenuScene());
		pushScene(new DebugOverlay());
		clock = new SimpleClock();
		// loop
		Scene[] sceneArray;
		while (running) {
			beginStep();
			// A snapshot of the stack is used for each frame, so scenes can push or pop scenes
			// during a frame without disturbing the loops below. Those changes take effect from
			// the next frame. Each phase runs on every scene, bottom to top, before the next phase
			// starts.
			sceneArray = new Scene[sceneStack.size()];
			sceneStack.copyInto(sceneArray);
			// heart of the game loop
			for (Scene s : sceneArray)
				s.update();
			for (Scene s : sceneArray)
				s.beforeMove(keyboard, mouse, clock);
			for (Scene s : sceneArray)
				s.move();
			for (Scene s : sceneArray)
				s.afterMove();
			for (Scene s : sceneArray)
				s.draw(screen);
			endStep();
			// The clock advances only after the frame has been shown.
			clock.nextFrame();
		}
		// end
		while (sceneStack.isEmpty() == false)
			popScene();
		// The music is stopped only after every scene has been popped and removed.
		library.findMusic("Background Music").stop();
		clock = null;
		end();
	}

	@Override
	public Library getLibrary() {
		return library;
	}

	@Override
	public Console getConsole() {
		return console;
	}

	private void add(Scene scene) {
		System.out.println("+++ " + scene + " added to Engine");
		scene.add(this);
		scene.update();
	}

	private void remove(Scene scene) {
		System.out.println("--- " + scene + " removed from Engine");
		scene.remove();
		scene.update();
	}

	@Override
	public Scene pushScene(Scene scene) {
		sceneStack.push(scene);
		add(scene);
		return scene;
	}

	@Override
	public Scene popScene() {
		Scene scene = sceneStack.pop();
		remove(scene);
		return scene;
	}

	@Override
	public Scene peekScene() {
		return sceneStack.peek();
	}

	@Override
	public Scene insertSceneAbove(Scene scene, Scene reference) {
		// If reference is not on the stack, indexOf gives -1 and the scene is inserted at the
		// bottom.
		int index = sceneStack.indexOf(reference) + 1;
		sceneStack.insertElementAt(scene, index);
		add(scene);
		return scene;
	}

	@Override
	public Scene insertSceneBelow(Scene scene, Scene reference) {
		// If reference is not on the stack, the index is -1 and insertElementAt throws.
		int index = sceneStack.indexOf(reference);
		sceneStack.insertElementAt(scene, index);
		add(scene);
		return scene;
	}

	@Override
	public Scene removeSceneAboveScene(Scene reference) {
		// Throws if reference is the top scene, because nothing sits above it.
		int index = sceneStack.indexOf(reference) + 1;
		Scene scene = sceneStack.remove(index);
		remove(scene);
		return scene;
	}

	@Override
	public Scene removeSceneBelow(Scene reference) {
		// Throws if reference is the bottom scene or is not on the stack.
		int index = sceneStack.indexOf(reference) - 1;
		Scene scene = sceneStack.remove(index);
		remove(scene);
		return scene;
	}

	@Override
	public Scene removeScene(Scene scene) {
		sceneStack.remove(scene);
		remove(scene);
		return scene;
	}

	@Override
	public Scene getSceneAbove(Scene reference) {
		int index = sceneStack.indexOf(reference) + 1;
		// When reference is the top scene, the lookup goes past the end and null is returned. When
		// reference is missing, index 0 returns the bottom scene.
		try {
			return sceneStack.get(index);
		} catch (ArrayIndexOutOfBoundsException  e) {
			return null;
		}
	}

	@Override
	public Scene getSceneBelow(Scene reference) {
		int index = sceneStack.indexOf(reference) - 1;
		try {
			return sceneStack.get(index);
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
	}

	@Override
	public List<Scene> getScenes() {
		// Returns a copy, so callers cannot change the stack through it.
		return new LinkedList<Scene>(sceneStack);
	}

	/**
	 * Prepares the engine for running
	 */
	public void begin() {
		this.setSize(WIDTH, HEIGHT);
		this.setLayout(new BorderLayout());
		this.setIgnoreRepaint(true);

		// what canvas to paint on
		canvas = new Canvas();
		// The canvas must be added to the applet before createBufferStrategy is called on it.
		this.add(canvas);
		canvas.setSize(WIDTH, HEIGHT);
		canvas.setIgnoreRepaint(true);

		// initialize a double buffer
		canvas.createBufferStrategy(NUM_BUFFERS);
		bufferStrategy = canvas.getBufferStrategy();

		// set up keyboard
		keyboard = new SimpleKeyboard();
		canvas.addKeyListener(keyboard);

		// set up mouse
		mouse = new SimpleMouse();
		canvas.addMouseListener(mouse);
		canvas.addMouseMotionListener(mouse);

		// ready to draw
		SimpleImage.setGraphicsConfiguration(canvas
				.getGraphicsConfiguration());

		// The keyboard listener is attached to the canvas, so the canvas needs focus to receive
		// key events.
		canvas.requestFocusInWindow();
	}

	/**
	 * Ends the engine
	 */
	public void end() {
		// Undoes begin(): listeners are removed before the canvas is detached.
		canvas.removeMouseMotionListener(mouse);
		canvas.removeMouseListener(mouse);

		mouse = null;

		canvas.removeKeyListener(keyboard);

		keyboard = null;

		bufferStrategy = null;

		this.remove(canvas);
		canvas = null;

		this.setLayout(null);
	}

	/**
	 * Refreshes everything
	 */
	private void beginStep() {
		// get the graphics instance for this frame
		screen = new SimpleRenderTarget(
				(Graphics2D) bufferStrategy.getDrawGraphics());
		// update keyboard & mouse
		keyboard.poll();
		mouse.poll();
	}

	/**
	 * Ends an iteration in the game loop
	 */
	private void endStep() {
		// A new Graphics is taken every frame, and each one is released before the buffer is
		// shown.
		screen.destroy();
		screen = null;
		bufferStrategy.show();
	}

	private volatile boolean running;

}
