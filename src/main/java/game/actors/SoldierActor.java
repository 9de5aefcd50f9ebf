/*
 * An enemy built like the player: a 24 by 48 body with gravity, state, patrol-driven movement and
 * animation, plus a hurt habit over its body and a metal habit. The soldier is its own hurt
 * listener, so when its hurt habit reports a hit it switches to attacking.
 */
package game.actors;

import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultActor;

import game.habits.AnimationHabit;
import game.habits.DynamicHabit;
import game.habits.GravityHabit;
import game.habits.HurtHabit;
import game.habits.MetalHabit;
import game.habits.PatrolHabit;
import game.habits.PlatformCharacterAnimationHabit;
import game.habits.PlatformCharacterMovementHabit;
import game.habits.PlatformCharacterStateHabit;

/**
 * A patrolling soldier which attacks when it hurts something.
 * 
 */
public class SoldierActor extends DefaultActor implements HurtHabit.Listener {

    private Vector startPosition;
    private PlatformCharacterStateHabit state;

    public SoldierActor(Vector startPosition) {
        this.startPosition = startPosition;
    }

    @Override
    protected void onAdd() {
        AnimationHabit animation = addHabit(new AnimationHabit());
        DynamicHabit dynamic = addHabit(new DynamicHabit(new Rectangle(startPosition, new Vector(24, 48)).toPolygon(),
                60));
        addHabit(new GravityHabit(dynamic));
        state = addHabit(new PlatformCharacterStateHabit(dynamic));
        addHabit(new PatrolHabit(state));
        addHabit(new PlatformCharacterAnimationHabit("soldier", 52, animation, state));
        addHabit(new PlatformCharacterMovementHabit(state, dynamic, animation));
        // PlayerActor finds HurtHabit objects in the level space and calls hurt on the one
        // overlapping it, and this actor is passed in as the listener.
        addHabit(new HurtHabit(this, dynamic.getPolygon()));
        addHabit(new MetalHabit(dynamic));
    }

    @Override
    public void onHurt(HurtHabit hurt) {
        state.attack();
    }

}
