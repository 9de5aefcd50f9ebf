/*
 * Shows the options screen as a solid green background with a layer of option controls added when
 * the scene is added. Releasing Escape fades through black back to a new main menu scene.
 */
package game.scenes;

import engine.Engine;
import engine.classes.Colour;
import engine.geometry.Rectangle;
import engine.hierarchy.DefaultScene;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import game.layers.OptionsGuiLayer;

/** Scene for showing background, Play and Stop buttons, options */
public final class OptionsScene extends DefaultScene {
	private static final Colour BACK = new Colour(0, 128, 64);
	private static final Rectangle SCREEN = new Rectangle(0.0, 0.0, Engine.WIDTH, Engine.HEIGHT);
	
	@Override
	public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
		// A new MainMenuScene is built for each Escape release and replaces this scene once the
		// fade reaches black.
		if (keyboard.wasReleased(Keyboard.Key.VK_ESCAPE))
    		getStage().insertSceneAbove(new FadeThroughBlackScene(new MainMenuScene()), this);
	}
	
	@Override
	public void onAdd() {
		addLayer(new OptionsGuiLayer());
	}
	
	@Override
	public void onDraw(RenderTarget target) {
		// The fill covers the whole screen, so whatever was drawn before it is hidden.
		target.fillRectangle(SCREEN, BACK);
	}
}
