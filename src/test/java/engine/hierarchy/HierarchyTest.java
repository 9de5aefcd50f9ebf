/*
 * Tests for the scene hierarchy and for Script. Logging subclasses of scene, layer, actor and
 * habit append to a shared log, and the tests compare that log with the expected order of hooks
 * across the update, beforeMove, move, afterMove and draw phases. Active and visible flags set
 * between calls take effect only after the next update.
 */
package engine.hierarchy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import engine.actions.Script;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class HierarchyTest {

	/**
	 * One list shared by every nested logging class, so their entries interleave in the order the
	 * hooks actually ran.
	 */
	private final List<String> log = new ArrayList<>();

	private final class LoggingScene extends DefaultScene {
		@Override
		protected void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
			log.add("scene beforeMove");
		}

		@Override
		protected void onDraw(RenderTarget target) {
			log.add("scene draw");
		}
	}

	private final class LoggingLayer extends DefaultLayer {
		@Override
		protected void onMove() {
			log.add("layer move");
		}
	}

	private final class LoggingActor extends DefaultActor {
		@Override
		protected void onAdd() {
			log.add("actor add " + getScene().getClass().getSimpleName());
		}

		@Override
		protected void onMove() {
			log.add("actor move");
		}

		@Override
		protected void onDraw(RenderTarget target) {
			log.add("actor draw");
		}
	}

	private final class LoggingHabit extends DefaultHabit {
		@Override
		protected void onUpdate() {
			log.add("habit update");
		}

		@Override
		protected void onAfterMove() {
			log.add("habit afterMove");
		}

		@Override
		protected void onRemove() {
			log.add("habit remove");
		}
	}

	/**
	 * Runs one full frame of phases in order; the input and render arguments are null because the
	 * logging hooks never use them.
	 */
	private static void frame(ChildOf<?> node) {
		node.update();
		node.beforeMove(null, null, null);
		node.move();
		node.afterMove();
		node.draw(null);
	}

	@Test
	void phasesRunInOrderParentFirstAndFollowTheSnapshotFlags() {
		LoggingScene scene = new LoggingScene();
		// The scene is added first, so when the actor is added later, its onAdd can already reach
		// the scene and log its class name.
		scene.add(null);
		LoggingLayer layer = scene.addLayer(new LoggingLayer());
		LoggingActor actor = layer.addActor(new LoggingActor());
		LoggingHabit habit = actor.addHabit(new LoggingHabit());
		assertSame(habit, scene.findLayer(LoggingLayer.class).findActor(LoggingActor.class).findHabit(LoggingHabit.class));
		assertSame(layer, habit.getLayer());
		frame(scene);
		// Parents run before children within each phase. The layer logs only move and the habit
		// only update and afterMove, so those are the only entries they contribute.
		assertEquals(List.of("actor add LoggingScene", "habit update", "scene beforeMove", "layer move", "actor move",
				"habit afterMove", "scene draw", "actor draw"), log);
		log.clear();
		// The flags change now, but the direct move and draw still reach the layer and actor.
		// Inside the next frame, update takes the new flags, so move and afterMove log nothing,
		// and draw logs only the scene.
		layer.setActive(false);
		actor.setVisible(false);
		scene.move();
		scene.draw(null);
		frame(scene);
		assertEquals(List.of("layer move", "actor move", "scene draw", "actor draw", "habit update", "scene beforeMove",
				"scene draw"), log);
		log.clear();
		// Removing the scene runs the habit's onRemove and empties the scene's layers.
		scene.remove();
		assertEquals(List.of("habit remove"), log);
		assertTrue(scene.getLayers().isEmpty());
	}

	@Test
	void thingsRunTheirOwnHookBeforeTheirChildrenWhileActive() {
		final class Node extends Thing {
			private final String name;

			Node(String name) {
				this.name = name;
			}

			@Override
			protected void onAdd() {
				log.add(name + " add");
			}

			@Override
			protected void onMove() {
				log.add(name + " move");
			}

			@Override
			protected void onDraw(RenderTarget target) {
				log.add(name + " draw");
			}
		}
		Node root = new Node("root");
		// onAdd runs as soon as addChild is called, before any phase.
		Thing child = root.addChild(new Node("child"));
		root.update();
		root.move();
		// The child still moves on the next move call and stops only after update; being inactive
		// does not stop it from drawing.
		child.setActive(false);
		root.move();
		root.update();
		root.move();
		root.draw(null);
		assertEquals(List.of("child add", "root move", "child move", "root move", "child move", "root move", "root draw",
				"child draw"), log);
		assertSame(child, root.findChild(Node.class));
	}

	@Test
	void scriptRunsActionsInTurnAndStartsAgain() {
		int[] polls = new int[2];
		Script script = new Script();
		script.add(() -> ++polls[0] == 2);
		script.add(() -> ++polls[1] > 0);
		// Each poll runs only the current action. Poll 1: polls[0] becomes 1, result false. Poll
		// 2: polls[0] becomes 2, which advances the script but still returns false. Poll 3: the
		// second action succeeds, finishing the script, so the result is true. Poll 4: the script
		// starts over at the first action, and polls[0] becomes 3.
		assertEquals(List.of(false, false, true, false), List.of(script.poll(), script.poll(), script.poll(), script.poll()));
		assertEquals(3, polls[0]);
		assertEquals(1, polls[1]);
		// A script with no actions reports finished on its first poll.
		assertTrue(new Script().poll());
	}

}
