/*
 * A small blue coin: a 16-sided polygon around a circle of radius 8 at the start position, given
 * dynamic, gravity and metal habits when added and drawn as a filled polygon. While the left mouse
 * button is held, each move pushes it toward the player's body.
 */
package game.actors;

import engine.classes.Colour;
import engine.geometry.Circle;
import engine.geometry.Polygon;
import engine.geometry.Vector;
import engine.hierarchy.DefaultActor;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import game.habits.DynamicHabit;
import game.habits.GravityHabit;
import game.habits.MetalHabit;

public class CoinActor extends DefaultActor {

    private static final Colour colour = new Colour(64, 128, 255);

    private DynamicHabit dynamic;
    private MetalHabit metal;

    private Vector startPosition;

    public CoinActor(Vector startPosition) {
        this.startPosition = startPosition;
    }

    @Override
    protected void onAdd() {
        // The dynamic habit is created first because the gravity and metal habits are both built
        // on it.
        dynamic = addHabit(new DynamicHabit(new Circle(startPosition, 8.0).toPolygon(16), 1.0));
        addHabit(new GravityHabit(dynamic));
        metal = addHabit(new MetalHabit(dynamic));
    }

    @Override
    protected void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
        if (mouse.isDown(Mouse.Button.MB_LEFT)) {
            // Requires a PlayerActor in this layer; without one pa would be null and the next line
            // would throw.
            PlayerActor pa = getLayer().findActor(PlayerActor.class);
            Polygon p = pa.findHabit(DynamicHabit.class).getPolygon();
            // The impulse is the vector from the coin's midpoint to the player's midpoint divided
            // by 1000, so a player 300 pixels to the right gives (0.3, 0); farther coins are
            // pushed harder.
            metal.applyImpulse(p.getMid().subtract(dynamic.getPolygon().getMid()).divide(1000.0));
        }
    }

    @Override
    protected void onDraw(RenderTarget target) {
        target.fillPolygon(dynamic.getPolygon(), colour);
    }

}
