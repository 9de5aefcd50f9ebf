/*
 * A mouse-aimed magnetic ray for a dynamic body. Before each move it aims from the body's midpoint
 * toward the cursor in level coordinates. Holding left attracts and holding right repels; with
 * neither held, holding space charges power, and otherwise power resets. While active it gathers
 * nearby MetalHabits, pushes each one the beam hits along MagrayPhysics' normal, and recoils the
 * body along the aim. After the move, a marker is placed at the ray's end and drawn in the state's
 * colour.
 */
package game.habits;

import engine.classes.Colour;
import engine.geometry.Circle;
import engine.geometry.Point;
import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultHabit;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import game.MagrayPhysics;
import game.scenes.LevelScene;

import java.util.Set;

public class MagRayHabit extends DefaultHabit
{
	private static final double RADIUS = 64.0;
	private static final double BEAM_WIDTH = 0.5;

	private Vector centre;
	private Vector mousePos;
	private DynamicHabit dynamic;
	private Vector direction;
	private Point startPoint;
	private Circle endCircle;
	private Rectangle bounds;
	private Colour colour;
	private State state;
	private double power;

	public MagRayHabit(DynamicHabit dynamic)
	{
		colour = new Colour(0, 0, 255, 128);
		state = State.OFF;
		power = 0.0;

		this.dynamic = dynamic;
		this.centre = new Vector();
		this.mousePos = new Vector();
		this.direction = new Vector();
		this.startPoint = new Point();
		this.endCircle = new Circle();
		this.bounds = new Rectangle();
	}

	@Override
	protected void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
	{
		mousePos.set(mouse.getX(), mouse.getY());
		// The mouse reports screen coordinates; adding the view offset converts them to level
		// coordinates.
		mousePos.add(new Vector(((LevelScene)getScene()).getViewX(), ((LevelScene)getScene()).getViewY()));
		dynamic.getPolygon().getMid(centre);

		direction.set(mousePos);
		direction.subtract(centre);
		direction.normalise();
		if(mouse.isDown(Mouse.Button.MB_LEFT))
		{
			state = State.ATTRACT;
			colour = new Colour(0, 255, 0, 128);
		}
		else if(mouse.isDown(Mouse.Button.MB_RIGHT))
		{
			state = State.REPEL;
			colour = new Colour(255, 0, 0, 128);
		}
		else
		{
			if(keyboard.isDown(Keyboard.Key.VK_SPACE))
			{
				// Power rises by 0.5 per step and reaches the cap of 30 after 60 steps.
				if(power < 30) power += 0.5;
			}
			else
			{
				power = 0.0;
			}
			state = State.OFF;
			colour = new Colour(0, 0, 255, 128);
			return;
		}

		// Scaled by RADIUS for a moment so the query box covers the span from the body's centre to
		// a half-radius circle 64 units ahead. It is divided back before the physics calls use it.
		direction.multiply(RADIUS);

		startPoint.set(centre);
		endCircle.set(startPoint.getPosition().add(direction), RADIUS / 2);
		bounds = endCircle.getBounds();
		bounds.add(startPoint);
		direction.divide(RADIUS);

		Set<MetalHabit> set = ((LevelScene)getScene()).getSpace().findObjects(bounds.toPolygon(), MetalHabit.class);
		double maxAccelDynamic = 0.0;
		for(MetalHabit other : set)
		{
			double time = MagrayPhysics.computeTime(other.getCircle(), centre, direction, BEAM_WIDTH);
			// Only hits whose computed time lies strictly between 0 and 64 count.
			if(!(time < RADIUS && time > 0.0)) continue;

			Vector normal = MagrayPhysics.computeNormal(other.getCircle(), centre, direction, time);
			double strength = timeToStrength(time, power);

			// Strength is split by mass ratio. With strength 0.5, metal mass 1 and body mass 3,
			// the metal gets 0.5/(1+1/3)=0.375, and the body's candidate is 0.5/(1+3)=0.125.
			double accelOther = strength / (1.0 + other.getMass() / dynamic.getMass());
			other.addVelocity(normal.multiply(accelOther));

			double accelDynamic = strength / (1.0 + dynamic.getMass() / other.getMass());
			// Only the largest-magnitude reaction is kept, so several hits don't add up recoil on
			// the body.
			if(Math.abs(accelDynamic) > Math.abs(maxAccelDynamic))
			{
				maxAccelDynamic = accelDynamic;
			}
		}
		// Along the aim, positive (attract) strength moves the body toward the cursor and negative
		// (repel) strength moves it away.
		dynamic.addVelocity(new Vector(direction).normalise().multiply(maxAccelDynamic));

		// Charged power is spent in full on the first active step.
		power = 0.0;
	}

	/**
	 * Strength depends only on the current state and power: attract gives 0.5+power, repel gives
	 * -(0.5+power), and off gives 0.
	 */
	double timeToStrength(double time, double power)
	{
		switch(state)
		{
			case ATTRACT:
				return 0.5 + power;
			case REPEL:
				return -0.5 - power;
			case OFF:
			default:
				return 0.0;
		}
	}

	@Override
	protected void onAfterMove()
	{
		// Places the drawn marker one radius from the body's new midpoint along the last aim.
		dynamic.getPolygon().getMid(centre);
		mousePos.set(centre);
		mousePos.add(direction.multiply(RADIUS));
	}

	@Override
	protected void onDraw(RenderTarget target)
	{
		target.drawCircle(new Circle(mousePos, 4.0), colour);
		target.drawCircle(new Circle(mousePos, 6.0), colour);
	}

	public static enum State
	{
		ATTRACT, REPEL, OFF;
	}
}
