/*
 * Before each move, finds every MetalHabit registered in the level's space that overlaps the given
 * polygon. Each one gets an impulse of (1, -1), and the owning body gets (-1, 1) once per object
 * found.
 */
package game.habits;

import engine.geometry.Polygon;
import engine.geometry.Vector;
import engine.hierarchy.DefaultHabit;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;

import game.scenes.LevelScene;

import java.util.Set;

public class AttractHabit extends DefaultHabit
{
	private DynamicHabit dynamic;
	private Polygon area;

	public AttractHabit(DynamicHabit dynamic, Polygon area)
	{

		this.dynamic = dynamic;
		this.area = area;
	}

	@Override
	protected void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock)
	{
		Set<MetalHabit> set = ((LevelScene)getScene()).getSpace().findObjects(area, MetalHabit.class);
		for(MetalHabit m : set)
		{
			m.applyImpulse(new Vector(1, -1));

			dynamic.applyImpulse(new Vector(-1, 1));
		}
	}
}
