/*
 * Runs a fade through black: it pauses the scene below, raises the overlay alpha each frame to
 * full black, then swaps the scene below for the target scene. It then lowers the alpha back to
 * zero, reactivates the new scene and removes itself. The target scene is inserted inactive, so it
 * only starts running once the fade-in has finished.
 */
package game.scenes;

import engine.Engine;
import engine.classes.Colour;
import engine.geometry.Rectangle;
import engine.hierarchy.DefaultScene;
import engine.hierarchy.Scene;
import engine.interfaces.RenderTarget;

/** Scene for doing a fade-out, fake scene switch, fade-in (through black) */
public final class FadeThroughBlackScene extends DefaultScene {
	private static final Rectangle SCREEN = new Rectangle(0.0, 0.0, Engine.WIDTH, Engine.HEIGHT);
	/**
	 * Alpha step per frame: 0 rises by 15 to 255, the next step (270) fails the < 256 test and
	 * triggers the swap, and the fade back runs from 255 down to 15 and then 0.
	 */
	private static final int SPEED = 15;
	
	private int alpha;
	private boolean fadeIn;
	private Scene toScene;

	public FadeThroughBlackScene(Scene toScene) {
		this.toScene = toScene;
		this.fadeIn = false;
		this.alpha = 0;
	}

	@Override
	protected void onAdd() {
		// There must be a scene below when this scene is added.
		getStage().getSceneBelow(this).setActive(false);
	}
	
	@Override
	public void onAfterMove() {
		if (!this.fadeIn) {
			if (this.alpha + SPEED < 256) {
				this.alpha += SPEED;
			} else {
				this.alpha = 255;
				this.fadeIn = true;
				getStage().removeSceneBelow(this);
				// The new scene stays inactive during the fade-in and is switched on at the end of
				// the fade-in.
				getStage().insertSceneBelow(this.toScene, this).setActive(false);
			}
		} else {
			if (this.alpha - SPEED > 0) {
				this.alpha -= SPEED;
			} else {
				this.alpha = 0;
				getStage().getSceneBelow(this).setActive(true);
				getStage().removeScene(this);
			}
		}
	}

	@Override
	public void onDraw(RenderTarget target) {
		target.transformPush();
		target.transformIdentity();
		target.fillRectangle(SCREEN, new Colour(0, 0, 0, this.alpha));
		target.transformPop();
	}
}
