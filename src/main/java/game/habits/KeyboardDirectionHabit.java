package game.habits;

import engine.hierarchy.DefaultHabit;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;

public final class KeyboardDirectionHabit extends DefaultHabit
{
	private Listener listener;
	private Keyboard.Key leftKey;
	private Keyboard.Key rightKey;
	private Keyboard.Key upKey;
	private Keyboard.Key downKey;
	private int hdir;
	private int vdir;

	/**
	 * Creates a new KeyboardDirectionHabit.
	 * @param leftKey
	 * @param rightKey
	 * @param upKey
	 * @param downKey
	 * @param listener
	 */
	public KeyboardDirectionHabit(Keyboard.Key leftKey, Keyboard.Key rightKey, Keyboard.Key upKey, Keyboard.Key downKey, Listener listener)
	{
		this.listener = listener;
		this.leftKey = leftKey;
		this.rightKey = rightKey;
		this.upKey = upKey;
		this.downKey = downKey;
	}

	@Override
	public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
	{
		// hdir and vdir start at 0 and change only on presses and releases, so a key already held
		// when the habit is added counts only once pressed again.
		if(keyboard.wasPressed(leftKey)) hdir = -1;
		// If both keys are pressed in the same step, right wins as it is checked last; the same
		// goes for down.
		if(keyboard.wasPressed(rightKey)) hdir = 1;
		// A press and release within one step ends at the release result, so a very short tap can
		// give no direction.
		if(keyboard.wasReleased(leftKey))
		{
			// On release, the direction falls back to the other key if it is still held.
			if(keyboard.isDown(rightKey)) hdir = 1;
			else hdir = 0;
		}
		if(keyboard.wasReleased(rightKey))
		{
			if(keyboard.isDown(leftKey)) hdir = -1;
			else hdir = 0;
		}

		if(keyboard.wasPressed(upKey)) vdir = -1;
		if(keyboard.wasPressed(downKey)) vdir = 1;
		if(keyboard.wasReleased(upKey))
		{
			if(keyboard.isDown(downKey)) vdir = 1;
			else vdir = 0;
		}
		if(keyboard.wasReleased(downKey))
		{
			if(keyboard.isDown(upKey)) vdir = -1;
			else vdir = 0;
		}

		// Called every step even without change; listener must not be null.
		listener.onHorizontalKey(hdir);
		listener.onVerticalKey(vdir);
	}

	/** A listener for the KeyboardDirectionHabit. */
	public static interface Listener
	{
		/**
		 * Called every step with the current horizontal direction.
		 * Direction can take 3 values:
		 * 		The left key is pressed   -> direction is now -1.
		 * 		The right key is pressed  -> direction is now 1.
		 * 		No direction is held      -> direction is now 0.
		 * When both are held, the most recently pressed key wins.
		 * @param direction Left, right or no arrow key pressed.
		 */
		public void onHorizontalKey(int direction);

		/**
		 * Called every step with the current vertical direction.
		 * Direction can take 3 values:
		 * 		The up key is pressed      -> direction is now -1.
		 * 		The down key is pressed    -> direction is now 1.
		 * 		No direction is held       -> direction is now 0.
		 * When both are held, the most recently pressed key wins.
		 * @param direction Up, down or no arrow key pressed.
		 */
		public void onVerticalKey(int direction);
	}
}
