/*
 * Marks a dynamic body as metal for the magnetic ray. It keeps a radius-40 circle around the
 * body's midpoint registered in the level's space and forwards impulses and velocity changes to
 * the body. It is hidden on each update and shown again whenever a force is applied through it, so
 * its translucent red circle appears only when it is pushed.
 */
package game.habits;

import engine.classes.Colour;
import engine.geometry.Circle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultHabit;
import engine.interfaces.RenderTarget;

import game.scenes.LevelScene;

public class MetalHabit extends DefaultHabit
{
	private DynamicHabit dynamic;

	public MetalHabit(DynamicHabit dynamic)
	{
		this.dynamic = dynamic;
	}

	@Override
	protected void onAdd()
	{
		((LevelScene)getScene()).getSpace().putObject(this, getCircle().getBoundingPolygon());
	}

	@Override
	protected void onRemove()
	{
		((LevelScene)getScene()).getSpace().removeObject(this);
	}

	@Override
	protected void onUpdate()
	{
		setVisible(false);
	}

	/**
	 * Re-registers after each move so that space queries see the body's current position.
	 */
	@Override
	protected void onMove()
	{
		((LevelScene)getScene()).getSpace().putObject(this, getCircle().getBoundingPolygon());
	}

	/**
	 * Applies an impulse to the object and makes it visible.
	 * @param impulse
	 */
	public void applyImpulse(Vector impulse)
	{
		dynamic.applyImpulse(impulse);
		setVisible(true);
	}

	/**
	 * Adds velocity to the object and makes it visible.
	 * @param deltaVelocity
	 */
	public void addVelocity(Vector deltaVelocity)
	{
		dynamic.addVelocity(deltaVelocity);
		setVisible(true);
	}

	public double getMass()
	{
		return dynamic.getMass();
	}

	public Circle getCircle()
	{
		// A new circle on each call, always with radius 40 whatever the polygon's size.
		return new Circle(dynamic.getPolygon().getMid(), 40);
	}

	@Override
	protected void onDraw(RenderTarget target)
	{
		target.fillCircle(getCircle(), new Colour(255, 0, 0, 64));
	}
}
