/*
 * Holds a movable body's polygon, mass and velocity. Other habits change the velocity through
 * impulses or direct additions, and each move step passes it to Physics.move with the level's
 * blocks. The scene must be a LevelScene.
 */
package game.habits;

import engine.geometry.Polygon;
import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultHabit;
import engine.utility.Physics;

import game.scenes.LevelScene;

public class DynamicHabit extends DefaultHabit
{
	private double mass;
	private Polygon polygon;
	private Vector velocity;

	public DynamicHabit(Polygon polygon, double mass)
	{
		this.polygon = polygon;
		this.mass = mass;
		this.velocity = new Vector(0, 0);
	}

	/**
	 * The impulse is divided by mass: (0, 2) on mass 4 adds (0, 0.5) to the velocity.
	 */
	public final void applyImpulse(Vector impulse)
	{
		Vector deltaVelocity = new Vector(impulse);
		deltaVelocity.divide(mass);
		velocity.add(deltaVelocity);
	}

	public final void addVelocity(Vector deltaVelocity)
	{
		velocity.add(deltaVelocity);
	}

	public final double getMass()
	{
		return mass;
	}

	public final Polygon getPolygon()
	{
		return polygon;
	}

	public final Vector getVelocity()
	{
		// Returns the live vector, so a caller that changes it changes the body's motion.
		return velocity;
	}

	@Override
	public final void onMove()
	{
		Physics.move(((LevelScene)getScene()).getBlocks(), polygon, velocity);
	}

	public final boolean onGround()
	{
		// Checks a strip one unit tall and as wide as the polygon, starting at its greatest y. The
		// body counts as grounded if that strip touches a block.
		Rectangle check = new Rectangle(polygon.getMinX(), polygon.getMaxY(), polygon.getMaxX() - polygon.getMinX(), 1);
		return Physics.intersects(((LevelScene)getScene()).getBlocks(), check.toPolygon());
	}
}
