/*
 * Shows a full-screen image from the stage library on top of another scene, which it pauses on
 * add. Releasing Escape reactivates the scene below and removes the splash. A scene must already
 * be below this one when it is added.
 */
package game.scenes;

import engine.geometry.Vector;
import engine.hierarchy.DefaultScene;
import engine.interfaces.Clock;
import engine.interfaces.Image;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

public final class SplashScene extends DefaultScene {
	private Image image;
	private Vector position;
	private String imageName;

	public SplashScene(String imageName) {
		this.imageName = imageName;
	}

	@Override
	public void onAdd() {
		getStage().getSceneBelow(this).setActive(false);
		// The image is looked up by the name given to the constructor.
		this.image = getStage().getLibrary().findImage(this.imageName);
		this.position = new Vector(0.0, 0.0);
	}

	@Override
	public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
		if (keyboard.wasReleased(Keyboard.Key.VK_ESCAPE)) {
			// The scene below is switched on before this scene is removed, while getSceneBelow can
			// still find it.
			getStage().getSceneBelow(this).setActive(true);
			getStage().removeScene(this);
		}
	}

	@Override
	public void onDraw(RenderTarget target) {
		target.drawImage(this.image, this.position);
	}
}
