/*
 * Shows the current and target frame rate in a translucent bar at the top of the screen, sampling
 * both from the clock every frame. Releasing the back-quote key inserts a ConsoleScene directly
 * above this scene, unless the scene above is already a console. Drawing uses an identity
 * transform, so the bar stays fixed on screen.
 */
package game.scenes;

import engine.Engine;
import engine.classes.Colour;
import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultScene;
import engine.interfaces.Clock;
import engine.interfaces.Font;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

/** Scene for activating the stage's console for entering commands */
public final class DebugOverlay extends DefaultScene {
	private int currentFps;
	private int targetFps;
	private Colour textColour;
	private Vector position;
	private Rectangle rectangle;
	private Colour rectColour;
	private Font font;
	
	@Override
	public void onAdd() {
		this.textColour = new Colour(255, 255, 255);
		this.position = new Vector(2.0, 12.0);
		this.font = getStage().getLibrary().findFont("Debug");
		this.rectangle = new Rectangle(0.0, 0.0, Engine.WIDTH, 16.0);
		this.rectColour = new Colour(0, 0, 0, 128);
	}
	
	@Override
	public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
		this.currentFps = clock.getCurrentFps();
		this.targetFps = clock.getTargetFps();
		
		// This check stops repeated key presses from stacking several consoles on top of each
		// other.
		if (getStage().getSceneAbove(this) == null || getStage().getSceneAbove(this).getClass() != ConsoleScene.class) {
			if (keyboard.wasReleased(Keyboard.Key.VK_BACK_QUOTE)) // tilde
				getStage().insertSceneAbove(new ConsoleScene(), this);
		}
	}
	
	@Override
	public void onDraw(RenderTarget target) {
		target.transformPush();
		target.transformIdentity();
		target.fillRectangle(this.rectangle, this.rectColour);
		target.drawString(this.currentFps + "/" + this.targetFps, this.font, this.textColour, this.position);
		target.transformPop();
	}
}
