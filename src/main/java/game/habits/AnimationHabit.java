/*
 * Draws a looping image sequence at a set position, advancing one frame after every stepsPerFrame
 * move steps. setAnimation swaps the sequence and restarts it from frame zero, while setPosition
 * only changes where frames are drawn.
 */
package game.habits;

import engine.geometry.Vector;
import engine.hierarchy.DefaultHabit;
import engine.interfaces.Image;
import engine.interfaces.RenderTarget;

public final class AnimationHabit extends DefaultHabit
{
	private Image[] animation = null;
	private int stepsPerFrame = 0;
	private int frameCount = 0;
	private int frameIndex = 0;
	private int stepIndex = 0;
	private Vector position = new Vector();

	public void setAnimation(Image[] animation, int stepsPerFrame)
	{
		// Passing the same array again is a no-op, even with a new stepsPerFrame, so calling this
		// every step keeps the animation running instead of restarting it.
		if(this.animation == animation) return;
		if(animation != null)
		{
			this.animation = animation;
			frameCount = animation.length;
		}
		else
		{
			this.animation = null;
			frameCount = 0;
		}
		this.stepsPerFrame = stepsPerFrame;
		frameIndex = 0;
		stepIndex = 0;
	}

	public void setPosition(double x, double y)
	{
		position.set(x, y);
	}

	public void setPosition(Vector position)
	{
		this.position.set(position);
	}

	@Override
	protected void onAfterMove()
	{
		// With stepsPerFrame 3 and four frames, frame 0 shows for three steps, then 1, 2, 3, and
		// then it wraps to 0. A value of 0 or 1 advances every step.
		if(++stepIndex >= stepsPerFrame)
		{
			stepIndex = 0;
			if(++frameIndex >= frameCount) frameIndex = 0;
		}
	}

	@Override
	protected void onDraw(RenderTarget target)
	{
		if(animation != null)
		{
			target.drawImage(animation[frameIndex], position);
		}
	}
}
