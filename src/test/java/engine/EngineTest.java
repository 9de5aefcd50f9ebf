/*
 * End-to-end tests that start the real game through RunningGame and drive it with robot mouse
 * clicks and key presses. They check which scenes the engine stacks, activates and removes as the
 * menu, options, help, console and level are opened and closed. Most tests run inside
 * try-with-resources, so close destroys the engine and disposes the window even when an assertion
 * fails. Scene lists from getScenes run from bottom to top, and pushScene appends to the end.
 */
package engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import engine.hierarchy.DefaultScene;
import engine.hierarchy.Scene;
import engine.interfaces.Music;

import game.scenes.ConsoleScene;
import game.scenes.DebugOverlay;
import game.scenes.LevelScene;
import game.scenes.MainMenuScene;
import game.scenes.OptionsScene;
import game.scenes.SplashScene;

import java.awt.event.KeyEvent;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;

class EngineTest {

	@Test
	void startShowsTheMainMenuUnderTheFrameRateStrip() throws Exception {
		try (RunningGame game = new RunningGame()) {
			List<Scene> scenes = game.scenes();
			// Index 0 is the bottom of the stack, so the menu sits under the debug overlay and
			// both are present once start-up has finished.
			assertTrue(scenes.get(0) instanceof MainMenuScene);
			assertTrue(scenes.get(1) instanceof DebugOverlay);
			assertEquals(Engine.WIDTH, game.engine.getWidth());
		}
	}

	@Test
	void clickOnPlayFadesIntoTheDesertLevel() throws Exception {
		try (RunningGame game = new RunningGame()) {
			// Coordinates are relative to the canvas, because RunningGame.move adds the canvas's
			// screen location; (320, 260) is the point the test treats as the Play button.
			game.click(320, 260);
			LevelScene level = game.await(LevelScene.class);
			assertEquals(40, level.getBlocks()[0].length);
			// await has already waited for the fade scene to leave, so by now the menu has been
			// taken off the stack, not just deactivated.
			assertTrue(game.find(MainMenuScene.class) == null);
		}
	}

	@Test
	void optionsOpenByClickAndByKeyAndEscapeReturnsToTheMenu() throws Exception {
		try (RunningGame game = new RunningGame()) {
			game.click(320, 336);
			game.await(OptionsScene.class);
			game.key(KeyEvent.VK_ESCAPE);
			game.await(MainMenuScene.class);
			game.key(KeyEvent.VK_O);
			game.await(OptionsScene.class);
		}
	}

	@Test
	void optionsButtonsLoopAndStopTheMusic() throws Exception {
		try (RunningGame game = new RunningGame()) {
			Music music = game.engine.getLibrary().findMusic("Background Music");
			game.key(KeyEvent.VK_O);
			game.await(OptionsScene.class);
			// Both option clicks are followed by waitFor, which polls for up to five seconds, so a
			// button that acts a few frames after the click still passes.
			game.click(100, 90);
			RunningGame.waitFor(music::isRunning);
			game.click(100, 220);
			RunningGame.waitFor(() -> !music.isRunning());
		}
	}

	@Test
	void helpAndCreditsShowOverTheMenuUntilEscape() throws Exception {
		try (RunningGame game = new RunningGame()) {
			game.key(KeyEvent.VK_H);
			game.await(SplashScene.class);
			// The help splash is pushed over the menu, and the menu stays on the stack but stops
			// being active.
			assertFalse(game.find(MainMenuScene.class).isActive());
			game.key(KeyEvent.VK_ESCAPE);
			RunningGame.waitFor(() -> game.find(SplashScene.class) == null);
			game.key(KeyEvent.VK_C);
			game.await(SplashScene.class);
		}
	}

	@Test
	void destroyPopsEverySceneAndStopsTheMusic() throws Exception {
		// No try-with-resources here, because close is the call under test and its effects are
		// checked after it returns.
		RunningGame game = new RunningGame();
		Music music = game.engine.getLibrary().findMusic("Background Music");
		music.loop();
		game.close();
		assertTrue(game.scenes().isEmpty());
		assertFalse(music.isRunning());
	}

	@Test
	void destroyRightAfterInitEndsTheNewLoop() throws Exception {
		RunningGame game = new RunningGame();
		// Calls init again on the running engine and then destroys it at once; the preemptive
		// timeout fails the test if either call blocks for more than ten seconds.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			game.engine.init();
			game.close();
		});
	}

	@Test
	void consoleLineEditsRunsAndCancels() throws Exception {
		try (RunningGame game = new RunningGame()) {
			Music music = game.engine.getLibrary().findMusic("Background Music");
			game.key(KeyEvent.VK_BACK_QUOTE);
			game.await(ConsoleScene.class);
			assertFalse(game.find(MainMenuScene.class).isActive());
			// Typing "music playx" followed by Backspace leaves "music play", so Enter runs that
			// command and the music starts.
			game.type("music playx");
			game.key(KeyEvent.VK_BACK_SPACE);
			game.key(KeyEvent.VK_ENTER);
			RunningGame.waitFor(music::isRunning);
			// Running a command closes the console, and the menu becomes active again.
			assertTrue(game.find(ConsoleScene.class) == null);
			assertTrue(game.find(MainMenuScene.class).isActive());
			game.key(KeyEvent.VK_BACK_QUOTE);
			game.await(ConsoleScene.class);
			game.type("music stop");
			// Escape drops the typed "music stop" without running it, so the music is still
			// playing afterwards.
			game.key(KeyEvent.VK_ESCAPE);
			RunningGame.waitFor(() -> game.find(ConsoleScene.class) == null);
			assertTrue(music.isRunning());
			music.stop();
		}
	}

	@Test
	void stageCallsKeepTheSceneStackInOrder() throws Exception {
		try (RunningGame game = new RunningGame()) {
			Engine stage = game.engine;
			Scene menu = game.scenes().get(0);
			Scene overlay = game.scenes().get(1);
			Scene a = new DefaultScene() {
			};
			Scene b = new DefaultScene() {
			};
			// pushScene returns its argument and places it on top, where peekScene finds it.
			assertSame(a, stage.pushScene(a));
			assertSame(a, stage.peekScene());
			// b goes directly under the overlay, giving [menu, b, overlay, a] from bottom to top.
			stage.insertSceneBelow(b, overlay);
			assertEquals(List.of(menu, b, overlay, a), stage.getScenes());
			assertSame(b, stage.getSceneAbove(menu));
			assertSame(b, stage.getSceneBelow(overlay));
			// a is the top scene, so nothing is above it.
			assertTrue(stage.getSceneAbove(a) == null);
			// Each remove call returns the scene it took out; after this the stack is [menu,
			// overlay, a], and insertSceneAbove puts b back between menu and overlay.
			assertSame(b, stage.removeSceneBelow(overlay));
			stage.insertSceneAbove(b, menu);
			assertSame(b, stage.removeSceneAboveScene(menu));
			// popScene takes the top scene, a, leaving [menu, overlay] before b is pushed and
			// removed again by identity.
			assertSame(a, stage.popScene());
			stage.pushScene(b);
			assertSame(b, stage.removeScene(b));
			assertEquals(List.of(menu, overlay), stage.getScenes());
			assertNotNull(stage.getConsole());
		}
	}

}
