package game.layers;

import engine.geometry.Rectangle;
import engine.hierarchy.DefaultLayer;

import game.actors.KeyboardShortcutsActor;
import game.actors.mainmenu.OptionsButtonActor;
import game.actors.mainmenu.PlayButtonActor;

/** Layer for dealing with input from the user to the main menu */
public final class MainMenuGuiLayer extends DefaultLayer {
	
	@Override
	public void onAdd() {
		// The 196-wide buttons at x 222 are centred on the 640-wide screen (222 + 98 = 320). They
		// are stacked 76 pixels apart.
		addActor(new PlayButtonActor(new Rectangle(222.0, 228.0, 196.0, 64.0)));
		addActor(new OptionsButtonActor(new Rectangle(222.0, 304.0, 196.0, 64.0)));
		addActor(new KeyboardShortcutsActor());
	}
}
