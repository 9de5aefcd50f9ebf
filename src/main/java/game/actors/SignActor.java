/*
 * A hidden message box that becomes visible while a PlayerActor registered in the level's space
 * intersects the sign's bounds, and then draws a translucent strip with white text in screen
 * coordinates.
 */
package game.actors;

import engine.classes.Colour;
import engine.geometry.Polygon;
import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultActor;
import engine.interfaces.RenderTarget;

import game.scenes.LevelScene;

/**
 * A sign which shows a message when the player is within its bounds.
 * 
 */
public class SignActor extends DefaultActor {

    private static final Colour BG_COLOUR = new Colour(0, 0, 0, 128);
    private static final Colour TEXT_COLOUR = new Colour(255, 255, 255);

    private static final Rectangle BG_POSITION = new Rectangle(8, 48, 624, 16);
    /**
     * The text baseline sits 4 pixels right of the strip's left edge and 4 above its bottom, at
     * (12, 60).
     */
    private static final Vector TEXT_POSITION = new Vector(BG_POSITION.getMinX() + 4, BG_POSITION.getMaxY() - 4);

    private String text;
    private Polygon bounds;

    public SignActor(String text, Rectangle bounds) {
        this.text = text;
        this.bounds = bounds.toPolygon();

        setVisible(false);
    }

    @Override
    protected void onAdd() {
        // Runs the check once on add so visibility is right before the first move.
        onAfterMove();
    }

    @Override
    protected void onAfterMove() {
        if (((LevelScene) getScene()).getSpace().findObject(bounds, PlayerActor.class) != null) {
            setVisible(true);
        } else {
            setVisible(false);
        }
    }

    @Override
    protected void onDraw(RenderTarget target) {
        target.transformPush();
        // The identity transform makes the strip ignore the level view and stay fixed on screen.
        target.transformIdentity();
        target.fillRectangle(BG_POSITION, BG_COLOUR);
        target.drawString(text, getStage().getLibrary().findFont("Debug"), TEXT_COLOUR, TEXT_POSITION);
        target.transformPop();
    }

}
