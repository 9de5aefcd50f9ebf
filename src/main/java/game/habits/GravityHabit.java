/*
 * Before each move, applies an impulse of mass times 0.125 along +y. After division by mass, every
 * body gains 0.125 velocity per step, whatever its mass.
 */
package game.habits;

import engine.geometry.Vector;
import engine.hierarchy.DefaultHabit;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;

public class GravityHabit extends DefaultHabit
{
	private static final double GRAVITY = 0.125;
	
	DynamicHabit dynamic;

	public GravityHabit(DynamicHabit dynamic)
	{
		this.dynamic = dynamic;
	}


	@Override
	protected void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
	{
		dynamic.applyImpulse(new Vector(0, dynamic.getMass() * GRAVITY));
	}

}
