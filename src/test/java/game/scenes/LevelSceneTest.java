/*
 * Plays the desert level through TestStage by holding keys, clicking, and moving bodies directly,
 * then checks blocks, actors, view position, screen pixels and scene changes. Every test starts
 * from a fresh stage with the level pushed and 90 frames stepped, after which the player's and the
 * coin's bottoms are expected at y 704. The place helper moves a body by the offset from its
 * current top-left corner. holdKey presses a key for a number of frames, releases it, and steps
 * one more frame so the release is polled.
 */
package game.scenes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import engine.geometry.Polygon;
import engine.hierarchy.Actor;
import engine.utility.Transform;

import game.TestStage;
import game.actors.CoinActor;
import game.actors.MetalActor;
import game.actors.PlayerActor;
import game.actors.SignActor;
import game.actors.SoldierActor;
import game.habits.DynamicHabit;
import game.habits.MetalHabit;
import game.habits.PlatformCharacterStateHabit;
import game.layers.DynamicLayer;
import game.terrain.Block;
import game.terrain.ImageParser;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LevelSceneTest {

	private TestStage stage;
	private LevelScene level;
	private DynamicLayer actors;

	@BeforeEach
	void startDesertLevel() {
		stage = new TestStage();
		level = (LevelScene) stage.pushScene(new LevelScene(ImageParser.makeDesertLevel()));
		actors = level.findLayer(DynamicLayer.class);
		// The later assertions expect actors already resting on the ground after these 90 frames.
		stage.step(90);
	}

	private Polygon body(Actor actor) {
		return actor.findHabit(DynamicHabit.class).getPolygon();
	}

	private Polygon player() {
		return body(actors.findActor(PlayerActor.class));
	}

	private void holdKey(int code, int frames) {
		stage.key(code, true);
		stage.step(frames);
		stage.key(code, false);
		// The extra frame lets the release be polled before the test goes on.
		stage.step(1);
	}

	/**
	 * Puts the body's top-left corner at (x, y).
	 */
	private static void place(Polygon body, double x, double y) {
		// For a body whose top-left is (100, 50), place(body, 900, 600) translates it by (800,
		// 550).
		Transform.translate(body, x - body.getMinX(), y - body.getMinY());
	}

	@Test
	void maskTilesBecomeCollidingBlocksAndTheActorsFilePlacesActors() {
		Block[][] blocks = level.getBlocks();
		// Blocks are indexed row first, then column. An empty tile has no polygon, a full tile has
		// 4 vertices, and blocks[21][22] is a triangle.
		assertNull(blocks[5][5].getPolygon());
		assertEquals(4, blocks[22][5].getPolygon().getSize());
		assertEquals(3, blocks[21][22].getPolygon().getSize());
		assertEquals(2, actors.findActors(SoldierActor.class).size());
		// The actors file is expected to give six actors, two of them soldiers.
		assertEquals(6, actors.getActors().size());
		assertEquals(704.0, player().getMaxY(), 0.01);
		assertEquals(704.0, body(actors.findActor(CoinActor.class)).getMaxY(), 0.01);
		assertTrue(actors.findActor(MetalActor.class).findHabit(MetalHabit.class) != null);
	}

	@Test
	void playerRunsWalksJumpsTheViewFollowsAndRAndEscapeLeave() {
		double x = player().getMinX();
		holdKey(KeyEvent.VK_D, 30);
		// Distance covered in 30 frames of D alone.
		double run = player().getMinX() - x;
		stage.key(KeyEvent.VK_SHIFT, true);
		holdKey(KeyEvent.VK_D, 30);
		stage.key(KeyEvent.VK_SHIFT, false);
		// Total distance since x minus the first stretch leaves the 30 frames taken with shift
		// held. It must be positive but shorter than the run.
		double walk = player().getMinX() - x - run;
		assertTrue(run > 60 && walk > 20 && walk < run, run + " " + walk);
		stage.key(KeyEvent.VK_W, true);
		stage.step(10);
		assertEquals(PlatformCharacterStateHabit.VerticalState.JUMP,
				actors.findActor(PlayerActor.class).findHabit(PlatformCharacterStateHabit.class).getVerticalState());
		// After 10 frames with W held, the player is in the jump state and its bottom is above
		// 680.
		assertTrue(player().getMaxY() < 680);
		stage.key(KeyEvent.VK_W, false);
		stage.step(60);
		assertEquals(704.0, player().getMaxY(), 0.01);
		// Moving the player far right makes the view scroll, so viewX rises above 0.
		place(player(), 900, 600);
		stage.step(2);
		assertTrue(level.getViewX() > 0);
		// R loads a new LevelScene in place of this one. After it, Escape leaves for the main menu
		// with no level left on the stack.
		holdKey(KeyEvent.VK_R, 1);
		stage.step(40);
		assertNotEquals(level, stage.find(LevelScene.class));
		holdKey(KeyEvent.VK_ESCAPE, 1);
		stage.step(40);
		assertNotNull(stage.find(MainMenuScene.class));
		assertNull(stage.find(LevelScene.class));
	}

	@Test
	void touchingASoldierCostsDustMakesItAttackAndAnEmptySupplyRestarts() {
		// Samples the HUD bar before any contact so the later change can be detected.
		int fullBar = stage.pixel(390, 30);
		Polygon soldier = body(actors.findActor(SoldierActor.class));
		// Keeps the soldier on top of the player for up to 60 frames, stopping early if a fade
		// scene appears.
		for (int i = 0; i < 60 && stage.find(FadeThroughBlackScene.class) == null; i++) {
			place(soldier, player().getMinX(), player().getMinY());
			stage.step(1);
			if (i == 2) {
				// Screen coordinates 2 pixels inside a box drawn 14 left and 4 above the soldier's
				// top-left. For example, soldier minX 500 and viewX 200 give 500 - 14 - 200 + 2 =
				// 288.
				int x = (int) soldier.getMinX() - 14 - level.getViewX() + 2;
				int y = (int) soldier.getMinY() - 4 - level.getViewY() + 2;
				// On the third frame of contact, that spot must show the soldier's attack colour.
				assertEquals(0xE06000, stage.pixel(x, y));
			}
		}
		assertNotEquals(fullBar, stage.pixel(390, 30));
		// Sixty frames of contact must drain the bar without emptying it. Two more frames then
		// empty it and start the fade.
		assertNull(stage.find(FadeThroughBlackScene.class));
		place(soldier, player().getMinX(), player().getMinY());
		stage.step(2);
		assertNotNull(stage.find(FadeThroughBlackScene.class));
	}

	@Test
	void signShowsOnlyWhileThePlayerIsInside() {
		SignActor sign = actors.findActor(SignActor.class);
		assertTrue(sign.isVisible());
		// At (600, 600) the player is outside the sign's area, so the sign hides within two
		// frames.
		place(player(), 600, 600);
		stage.step(2);
		assertFalse(sign.isVisible());
	}

	@Test
	void magRayPullsAndPushesMetalAndSpaceChargesThePush() {
		place(player(), 400, 656);
		Actor coin = actors.findActor(CoinActor.class);
		DynamicHabit coinBody = coin.findHabit(DynamicHabit.class);
		place(coinBody.getPolygon(), 462, 680);
		stage.step(1);
		// World point (470, 688), inside the coin placed at (462, 680), is turned into screen
		// coordinates by subtracting the view offset.
		int x = 470 - level.getViewX();
		int y = 688 - level.getViewY();
		stage.mouse(x, y, MouseEvent.BUTTON1, true);
		stage.step(1);
		assertTrue(coin.findHabit(MetalHabit.class).isVisible());
		// The left button pulls: the coin moves left toward the player and the player moves right
		// toward the coin.
		assertTrue(coinBody.getVelocity().getX() < 0);
		assertTrue(actors.findActor(PlayerActor.class).findHabit(DynamicHabit.class).getVelocity().getX() > 0);
		stage.mouse(x, y, MouseEvent.BUTTON1, false);
		// The velocity is zeroed so the right-button push is measured alone.
		coinBody.getVelocity().set(0, 0);
		stage.mouse(x, y, MouseEvent.BUTTON3, true);
		stage.step(1);
		double push = coinBody.getVelocity().getX();
		assertTrue(push > 0);
		stage.mouse(x, y, MouseEvent.BUTTON3, false);
		place(coinBody.getPolygon(), 462, 680);
		coinBody.getVelocity().set(0, 0);
		// Holding space for 60 frames charges the next push. The coin is first put back and
		// stopped so the two pushes compare fairly.
		stage.key(KeyEvent.VK_SPACE, true);
		stage.step(60);
		stage.mouse(x, y, MouseEvent.BUTTON3, true);
		stage.step(1);
		// The charged push must be more than ten times the plain push.
		assertTrue(coinBody.getVelocity().getX() > 10 * push);
		MetalHabit metal = coin.findHabit(MetalHabit.class);
		actors.removeActor(coin);
		// Once the coin is removed, its metal habit must no longer be found in the level's space.
		assertFalse(level.getSpace().findObjects(metal.getCircle().getBoundingPolygon(), MetalHabit.class).contains(metal));
	}

	@Test
	void coinFallsAndComesToThePlayerWhileTheLeftButtonIsHeld() {
		Polygon coin = body(actors.findActor(CoinActor.class));
		double gap = coin.getMidX() - player().getMidX();
		// The left button is held at an arbitrary point for 60 frames, and the coin must close at
		// least half the gap to the player.
		stage.mouse(600, 100, MouseEvent.BUTTON1, true);
		stage.step(60);
		assertTrue(coin.getMidX() - player().getMidX() < gap / 2);
	}

}
