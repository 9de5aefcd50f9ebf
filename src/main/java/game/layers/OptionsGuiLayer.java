package game.layers;

import engine.hierarchy.DefaultLayer;

import game.actors.PlayButtonActor;
import game.actors.StopButtonActor;

/** Layer for dealing with input from the user to the options screen */
public final class OptionsGuiLayer extends DefaultLayer {
	
	@Override
	public void onAdd() {
		// Actors are created when the layer is added, not when it is constructed.
		addActor(new PlayButtonActor());
		addActor(new StopButtonActor());
	}
}
