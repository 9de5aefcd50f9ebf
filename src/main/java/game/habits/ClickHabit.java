/*
 * An invisible click region. Each step before movement, if the left button was released while the
 * cursor lies in the rectangle, the listener receives onClick with this habit.
 */
package game.habits;

import engine.geometry.Point;
import engine.geometry.Rectangle;
import engine.hierarchy.DefaultHabit;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.utility.Geometry;

public class ClickHabit extends DefaultHabit
{
	private Listener listener;
	private Rectangle bounds;

	public ClickHabit(Listener listener, Rectangle bounds)
	{
		this.listener = listener;
		this.bounds = bounds;
	}

	@Override
	public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
	{
		Point mousePos = new Point(mouse.getX(), mouse.getY());
		// Only the release position counts, so a press outside that is released inside still
		// fires. A null listener makes the habit inert.
		if(mouse.wasReleased(Mouse.Button.MB_LEFT) && Geometry.pointIntersectsRectangle(mousePos, bounds) &&  listener != null)
		{
			listener.onClick(this);
		}
	}

	public static interface Listener
	{
		public void onClick(ClickHabit click);
	}
}
