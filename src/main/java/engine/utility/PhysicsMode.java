/*
 * Strategy Physics.move delegates to, moving a polygon through the block level.
 */
package engine.utility;

import engine.geometry.Polygon;
import engine.geometry.Vector;

import game.terrain.Block;

/**
 * Interface for PhysicsModes
 *
 */
public interface PhysicsMode {
	Vector move(Block[][] level, Polygon position, Vector velocity);
}
