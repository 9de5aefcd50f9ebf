/*
 * The player's body: a 24 by 48 polygon with gravity, platform-character state, input, animation,
 * movement and magray habits. After each move it recentres the level view, checks the level's
 * space for an overlapping HurtHabit, and re-registers its polygon so queries such as signs can
 * find it. Dust starts at 1800, drains 30 per hurt, is drawn as a screen-fixed bar, and restarts
 * the level when exhausted.
 */
package game.actors;

import engine.classes.Colour;
import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultActor;
import engine.interfaces.RenderTarget;
import engine.utility.Space;

import game.habits.AnimationHabit;
import game.habits.DynamicHabit;
import game.habits.GravityHabit;
import game.habits.HurtHabit;
import game.habits.MagRayHabit;
import game.habits.PlatformCharacterAnimationHabit;
import game.habits.PlatformCharacterInputHabit;
import game.habits.PlatformCharacterMovementHabit;
import game.habits.PlatformCharacterStateHabit;
import game.scenes.LevelScene;

/**
 * An actor representing the player.
 * 
 */
public final class PlayerActor extends DefaultActor {

    private static final int DUST_MAX = 1800;

    private DynamicHabit dynamic;
    private PlatformCharacterStateHabit state;

    private Vector startPosition;
    private Space space;

    private int dust;

    public PlayerActor(Vector startPosition) {
        this.startPosition = startPosition;
        dust = DUST_MAX;
    }

    /**
     * Only going below zero restarts the level; landing exactly on zero does not.
     */
    public void useDust(int amount) {
        dust -= amount;
        if (dust < 0) {
            dust = 0;
            kill();
        }
    }

    public void kill() {
        ((LevelScene) getScene()).restart();
    }

    @Override
    protected void onAdd() {
        AnimationHabit animation = addHabit(new AnimationHabit());
        dynamic = addHabit(new DynamicHabit(new Rectangle(startPosition, new Vector(24, 48)).toPolygon(), 60));
        addHabit(new GravityHabit(dynamic));
        state = addHabit(new PlatformCharacterStateHabit(dynamic));
        addHabit(new PlatformCharacterInputHabit(state));
        addHabit(new PlatformCharacterAnimationHabit("player", 52, animation, state));
        addHabit(new PlatformCharacterMovementHabit(state, dynamic, animation));
        addHabit(new MagRayHabit(dynamic));

        // The space is cached before onAfterMove registers the player in it, and onRemove uses the
        // same reference to unregister.
        space = ((LevelScene) getScene()).getSpace();
        onAfterMove();
    }

    @Override
    protected void onRemove() {
        space.removeObject(this);
    }

    @Override
    protected void onAfterMove() {
        LevelScene ls = (LevelScene) getScene();
        ls.viewFollow(dynamic.getPolygon().getMidX(), dynamic.getPolygon().getMidY(), 240, 180);
        // Each hit costs 30 dust, so a full 1800 survives 60 hits and the 61st restarts the level;
        // the hurt habit is told as well.
        HurtHabit h = ls.getSpace().findObject(dynamic.getPolygon(), HurtHabit.class);
        if (h != null) {
            useDust(30);
            state.hurt();
            h.hurt();
        }

        space.putObject(this, dynamic.getPolygon());
    }

    @Override
    protected void onDraw(RenderTarget target) {
        target.transformPush();
        target.transformIdentity();
        target.fillRectangle(new Rectangle(240, 24, 160, 16), new Colour(128, 128, 128, 128));
        // Integer arithmetic with the multiply first: 900 dust gives 160 * 900 / 1800 = 80 pixels.
        target.fillRectangle(new Rectangle(240, 24, 160 * dust / DUST_MAX, 16), new Colour(0, 128, 0, 128));
        target.transformPop();
    }

}
