/*
 * Tests for block-level physics on a small fixed map, checking Physics.move and Physics.intersects
 * under the selectable physics modes and the direction arcs of PhysicsAnj.Collision. The expected
 * numbers show 32-pixel blocks: the floor row starts at y = 160, the wall column at x = 224, and
 * the map ends at y = 192. Physics.setPhysicsMode is static, so an AfterEach method restores the
 * default mode.
 */
package engine.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import engine.geometry.Polygon;
import engine.geometry.Rectangle;
import engine.geometry.Vector;

import game.terrain.Block;
import game.terrain.BlockID;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PhysicsTest {

	/**
	 * A floor along row 5, a wall in column 7 and a slope rising to the right in row 4, column 2.
	 */
	private static final Block[][] LEVEL = level(
			".......#",
			".......#",
			".......#",
			".......#",
			"..A#...#",
			"########");

	/**
	 * '#' gives SOLID, 'A' gives HALF_A and anything else EMPTY, and each Block receives its row
	 * and column.
	 */
	private static Block[][] level(String... rows) {
		Block[][] level = new Block[rows.length][rows[0].length()];
		for (int r = 0; r < rows.length; r++)
			for (int c = 0; c < rows[r].length(); c++)
				level[r][c] = new Block(rows[r].charAt(c) == '#' ? BlockID.SOLID
						: rows[r].charAt(c) == 'A' ? BlockID.HALF_A : BlockID.EMPTY, r, c);
		return level;
	}

	/**
	 * Moves a 16 x 31 box for the given frames under gravity, as GravityHabit and DynamicHabit do.
	 */
	private static Polygon fall(double x, double y, Vector velocity, int frames) {
		// Each frame adds 0.125 downward to the velocity before moving. The velocity vector is
		// changed in place and is passed to Physics.move every frame.
		Polygon box = new Rectangle(x, y, 16, 31).toPolygon();
		for (int i = 0; i < frames; i++) {
			velocity.add(new Vector(0, 0.125));
			Physics.move(LEVEL, box, velocity);
		}
		return box;
	}

	/**
	 * The mode is global, so without this step a test that switches to debug would leave later
	 * tests falling through floors.
	 */
	@AfterEach
	void restoreDefaultMode() {
		Physics.setPhysicsMode(new PhysicsDan());
	}

	@Test
	void bodiesStandOnFloorsSlideOnSlopesAndStopAtWallsUnlessDebug() {
		for (PhysicsMode mode : new PhysicsMode[] { new PhysicsDan(), new PhysicsAnj() }) {
			Physics.setPhysicsMode(mode);
			// The box spans y 60 to 91 and falls until its bottom rests on the floor at 160, with
			// x unchanged at 40.
			Polygon standing = fall(40, 60, new Vector(), 120);
			assertEquals(160.0, standing.getMaxY(), 0.01, mode.toString());
			assertEquals(40.0, standing.getMinX(), 0.01, mode.toString());
			// Starting with its bottom at 129 over column 2 (64 to 96), the box lands on the slope
			// and slides left, below its starting x of 70.
			Polygon sliding = fall(70, 98, new Vector(), 40);
			assertTrue(sliding.getMinX() < 70, mode.toString());
			// Moving 3 pixels a frame along the floor, the box stops with its right edge at 224,
			// where the wall column begins.
			Polygon stopped = fall(150, 129, new Vector(3, 0), 60);
			assertEquals(224.0, stopped.getMaxX(), 0.01, mode.toString());
			assertEquals(160.0, stopped.getMaxY(), 0.01, mode.toString());
		}
		Physics.setPhysicsMode(new PhysicsDebug());
		// Debug mode ignores the blocks, so the box falls past 192, the bottom of the 6-row map.
		assertTrue(fall(40, 60, new Vector(), 120).getMaxY() > 192);
	}

	@Test
	void touchingPolygonsDoNotIntersectButOverlappingOnesDo() {
		// A bottom at exactly 160 only touches the floor; one pixel lower, the overlap counts as
		// an intersection.
		assertFalse(Physics.intersects(LEVEL, new Rectangle(40, 129, 16, 31).toPolygon()));
		assertTrue(Physics.intersects(LEVEL, new Rectangle(40, 130, 16, 31).toPolygon()));
		// x from 223 to 239 overlaps the wall starting at 224; a box far outside the map hits
		// nothing.
		assertTrue(Physics.intersects(LEVEL, new Rectangle(223, 0, 16, 16).toPolygon()));
		assertFalse(Physics.intersects(LEVEL, new Rectangle(-100, -100, 16, 16).toPolygon()));
	}

	@Test
	void anjBlocksOnlyTheDirectionsThatCloseTheGap() {
		// The bottom is at 159, one pixel above the floor. Upward motion passes through unchanged.
		// (3, 4) keeps its length of 5 but is turned so y is 1, because 25 × 0.96 + 1 = 25.
		Polygon box = new Rectangle(24, 128, 16, 31).toPolygon();
		PhysicsAnj.Collision blocked = PhysicsAnj.allCollision(LEVEL, box, new Vector(0, 5));
		Vector up = new Vector(0, -5);
		assertSame(up, blocked.closest(up));
		Vector nearest = blocked.closest(new Vector(3, 4));
		assertEquals(5 * Math.sqrt(0.96), nearest.getX(), 1e-9);
		assertEquals(1.0, nearest.getY(), 1e-9);
	}

	/**
	 * The directions from sum round to length, the way that passes (0, 1) before (1, 0).
	 */
	private static PhysicsAnj.Collision arc(double x1, double y1, double x2, double y2) {
		return new PhysicsAnj.Collision(new Vector(x1, y1), new Vector(x2, y2), false);
	}

	@Test
	void mergeJoinsOrCrossesArcsAndClosestPicksTheNearerEnd() {
		List<PhysicsAnj.Collision> arcs = new ArrayList<>();
		// The first arc runs from (-1, 0) through (0, 1) to 30° at (√0.75, 0.5); the second runs
		// from (0, 1) to (1, 0). They overlap between 30° and 90°.
		arcs.add(arc(-1, 0, Math.sqrt(0.75), 0.5));
		arcs.add(arc(0, 1, 1, 0));
		// With true, the arcs are joined into the lower half from (-1, 0) to (1, 0). (0.6, 0.8)
		// lies inside and is moved to the nearer end, (1, 0).
		PhysicsAnj.Collision lowerHalf = PhysicsAnj.Collision.merge(new ArrayList<>(arcs), true);
		Vector down = lowerHalf.closest(new Vector(0.6, 0.8));
		assertEquals(1.0, down.getX(), 1e-9);
		assertEquals(0.0, down.getY(), 1e-9);
		// With false, only the shared part from 30° to 90° remains. (-1, 1) lies outside and is
		// returned as the same object, while (0.3, 1) lies inside and is moved to the (0, 1) end.
		PhysicsAnj.Collision shared = PhysicsAnj.Collision.merge(new ArrayList<>(arcs), false);
		Vector leftDown = new Vector(-1, 1);
		assertSame(leftDown, shared.closest(leftDown));
		assertEquals(0.0, shared.closest(new Vector(0.3, 1)).getX(), 1e-9);
		// This arc runs from -30° to -150° through straight up. Up at length 2 is blocked and
		// moved to an end with y = 2 × -0.5 = -1, while rightward motion lies outside the arc and
		// passes through.
		PhysicsAnj.Collision overUp = arc(Math.sqrt(0.75), -0.5, -Math.sqrt(0.75), -0.5);
		Vector up = new Vector(0, -2);
		assertEquals(-1.0, overUp.closest(up).getY(), 1e-9);
		Vector right = new Vector(1, 0);
		assertSame(right, overUp.closest(right));
		// Of the boolean-only constructors, true gives null for this direction, and false returns
		// the direction itself.
		assertNull(new PhysicsAnj.Collision(true).closest(up));
		assertSame(up, new PhysicsAnj.Collision(false).closest(up));
	}

}
