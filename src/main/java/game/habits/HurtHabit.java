/*
 * Registers a polygon in the level's space under this habit so that space queries can find it. The
 * entry is refreshed after each move and removed when the habit is removed. hurt() is forwarded to
 * the listener.
 */
package game.habits;

import engine.geometry.Polygon;
import engine.hierarchy.DefaultHabit;
import engine.utility.Space;

import game.scenes.LevelScene;

public class HurtHabit extends DefaultHabit
{
	private Listener listener;
	private Polygon polygon;
	private Space space;

	public HurtHabit(Listener listener, Polygon polygon)
	{
		this.listener = listener;
		this.polygon = polygon;
	}

	@Override
	protected void onAdd()
	{
		// The space is cached here so that onRemove and onAfterMove can reach it. onAdd must run
		// before either of them.
		space = ((LevelScene)getScene()).getSpace();
		space.putObject(this, polygon);
	}

	@Override
	protected void onRemove()
	{
		space.removeObject(this);
	}

	@Override
	protected void onAfterMove()
	{
		space.putObject(this, polygon);
	}

	/**
	 * Triggers OnHurt.
	 */
	public void hurt()
	{
		// With no listener, being hurt does nothing.
		if(listener != null)
		{
			listener.onHurt(this);
		}
	}

	/**
	 * Interface used to trigger OnHurt when hurt.
	 */
	public static interface Listener
	{
		/**
		 * Triggers when hurt.
		 * @param hurt HurtHabit.
		 */
		public void onHurt(HurtHabit hurt);
	}
}
