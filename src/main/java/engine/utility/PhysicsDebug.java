/*
 * Moves the polygon by the full velocity, ignoring every block, and returns null.
 */
package engine.utility;

import engine.geometry.Polygon;
import engine.geometry.Vector;

import game.terrain.Block;

public class PhysicsDebug implements PhysicsMode {
	public Vector move(Block[][] level, Polygon position, Vector velocity) {
		Transform.translate(position,velocity);
		return null;
	}
}
