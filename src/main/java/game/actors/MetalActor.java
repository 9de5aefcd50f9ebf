/*
 * A fixed metal block: the rectangle becomes a polygon once at construction, then is wrapped in a
 * static habit, which the metal habit is built on.
 */
package game.actors;

import engine.geometry.Polygon;
import engine.geometry.Rectangle;
import engine.hierarchy.DefaultActor;

import game.habits.DynamicHabit;
import game.habits.MetalHabit;
import game.habits.StaticHabit;

/**
 * A static metal object.
 * 
 */
public class MetalActor extends DefaultActor {

    Polygon bounds;

    public MetalActor(Rectangle bounds) {
        this.bounds = bounds.toPolygon();
    }

    @Override
    protected void onAdd() {
        DynamicHabit dynamic = addHabit(new StaticHabit(bounds));
        addHabit(new MetalHabit(dynamic));
    }

}
