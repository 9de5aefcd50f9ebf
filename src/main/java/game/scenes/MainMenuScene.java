package game.scenes;

import engine.hierarchy.DefaultScene;
import engine.interfaces.Image;
import engine.interfaces.RenderTarget;
import engine.utility.Factory;

import game.layers.MainMenuGuiLayer;

/** Scene for showing background, Play button, and Options button - main menu */
public final class MainMenuScene extends DefaultScene {
	private Image back;
	
	@Override
	public void onAdd() {
		addLayer(new MainMenuGuiLayer());
		// The image is loaded only when the scene is added, so onDraw relies on onAdd having run.
		this.back = Factory.makeImage("scene/main-menu-back.png");
	}
	
	@Override
	public void onDraw(RenderTarget target) {
		target.drawImage(this.back, 0.0, 0.0);
	}
}
