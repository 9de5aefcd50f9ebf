/*
 * Walks a character about on a random timer. When the countdown runs out, a walking character
 * stops and idles for 60 to 239 steps. An idle one has a one-in-four chance to turn around and a
 * separate one-in-four chance to walk for 180 to 359 steps.
 */
package game.habits;

import engine.hierarchy.DefaultHabit;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;

/**
 * A habit that should make a PlatformCharacterStateHabit walk about at random.
 */
public class PatrolHabit extends DefaultHabit
{
	private PlatformCharacterStateHabit state;
	private int countDown;

	/**
	 * Creates a new habit.
	 * @param state A PlatformCharacterStateHabit.
	 */
	public PatrolHabit(PlatformCharacterStateHabit state)
	{
		this.state = state;
		this.countDown = 0;
	}

	@Override
	protected void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
	{
		// Post-decrement tests the old value, so a countdown of 0 fires this step. If an idle
		// character neither turns nor walks, the countdown stays below zero and it rolls again
		// next step.
		if(countDown-- <= 0)
		{
			if(state.getHorizontalState() == PlatformCharacterStateHabit.HorizontalState.WALK)
			{
				state.stop();
				countDown = 60 + (int)(Math.random() * 180);
			}
			else
			{
				if(Math.random() < 0.25)
				{
					if(state.getFacingDirection() == PlatformCharacterStateHabit.FacingDirection.LEFT)
						state.face(PlatformCharacterStateHabit.FacingDirection.RIGHT);
					else
						state.face(PlatformCharacterStateHabit.FacingDirection.LEFT);
					countDown = 60 + (int)(Math.random() * 180);
				}
				// Both rolls can succeed in one step; the walk timer then replaces the turn timer.
				if(Math.random() < 0.25)
				{
					state.walk();
					countDown = 180 + (int)(Math.random() * 180);
				}
			}
		}
	}
}
