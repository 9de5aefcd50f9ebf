/*
 * An image button with three frames: images[0] idle, images[1] hovered and images[2] held with the
 * left button. Each step before movement, the cursor is tested against a box sized from the first
 * image at the given position. A left release inside it calls the listener, and drawing shows the
 * frame chosen that step.
 */
package game.habits;

import engine.geometry.Point;
import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultHabit;
import engine.interfaces.Clock;
import engine.interfaces.Image;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;
import engine.utility.Geometry;

public final class ButtonHabit extends DefaultHabit
{
	private Listener listener;
	private Vector position;
	private Rectangle box;
	private Image[] images;
	private int frame;

	public ButtonHabit(Vector position, Image[] images, Listener listener)
	{
		this.listener = listener;
		this.position = new Vector(position);
		// The array is cloned, so later edits to the caller's array don't change the frames. It
		// needs at least three entries because frame can reach 2.
		this.images = images.clone();
		this.frame = 0;
		this.box = new Rectangle(position, new Vector(images[0].getWidth(), images[0].getHeight()));
	}

	@Override
	public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
	{
		Point mousePos = new Point(mouse.getX(), mouse.getY());
		if(Geometry.pointIntersectsRectangle(mousePos, box))
		{
			if(mouse.isDown(Mouse.Button.MB_LEFT)) frame = 2;
			else frame = 1;
			if(mouse.wasReleased(Mouse.Button.MB_LEFT) && listener != null)
			{
				listener.onButton(this);
			}
		}
		else
		{
			frame = 0;
		}
	}

	@Override
	public void onDraw(RenderTarget target)
	{
		target.drawImage(images[frame], position);
	}

	public static interface Listener
	{
		public void onButton(ButtonHabit button);
	}
}
