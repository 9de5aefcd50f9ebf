/*
 * Fills a SimpleLibrary with every named image, music clip and font the game looks up, all loaded
 * eagerly in the constructor through Factory. Other code finds entries only by these string keys:
 * the engine and the console both use "Background Music", and the console serializes "Play
 * Button", so renaming a key here breaks those lookups. Character sprites use a
 * character-action-direction key pattern with twelve actions, each in a left and a right variant,
 * giving 24 keys per character.
 */
package engine;

import engine.implementation.SimpleLibrary;
import engine.interfaces.Font;
import engine.utility.Factory;

public class MyLibrary extends SimpleLibrary {

	public MyLibrary() {
		addImage("Play Button", Factory.makeImage("gui/play-button.png"));
		addImage("Stop Button", Factory.makeImage("gui/stop-button.png"));
		// The only music entry; Engine.run stops it on shutdown, and the console's music command
		// loops or stops it.
		addMusic("Background Music",
				Factory.makeMusic("background-01.mid"));
		addImage("Help", Factory.makeImage("gui/help.png"));
		addImage("Credits", Factory.makeImage("gui/credits.png"));
		int fontSize = 12;
		// The debug font is requested by the face name Courier New, in regular style at size 12.
		addFont("Debug", Factory.makeFont("Courier New", Font.Style.REGULAR,
				fontSize));
		// Built from a size of 2560 by 960 pixels rather than loaded from a file.
		addImage("Terrain Debug", Factory.makeImage(2560, 960));
		
		addImage("player-stand-left", Factory.makeImage("character/player/stand-left.png"));
		addImage("player-stand-right", Factory.makeImage("character/player/stand-right.png"));
		addImage("player-walk-left", Factory.makeImage("character/player/walk-left.png"));
		addImage("player-walk-right", Factory.makeImage("character/player/walk-right.png"));
		addImage("player-run-left", Factory.makeImage("character/player/run-left.png"));
		addImage("player-run-right", Factory.makeImage("character/player/run-right.png"));
		addImage("player-skid-left", Factory.makeImage("character/player/skid-left.png"));
		addImage("player-skid-right", Factory.makeImage("character/player/skid-right.png"));
		addImage("player-jump-left", Factory.makeImage("character/player/jump-left.png"));
		addImage("player-jump-right", Factory.makeImage("character/player/jump-right.png"));
		addImage("player-fall-left", Factory.makeImage("character/player/fall-left.png"));
		addImage("player-fall-right", Factory.makeImage("character/player/fall-right.png"));
		addImage("player-falldown-left", Factory.makeImage("character/player/falldown-left.png"));
		addImage("player-falldown-right", Factory.makeImage("character/player/falldown-right.png"));
		addImage("player-land-left", Factory.makeImage("character/player/land-left.png"));
		addImage("player-land-right", Factory.makeImage("character/player/land-right.png"));
		addImage("player-turn-left", Factory.makeImage("character/player/turn-left.png"));
		addImage("player-turn-right", Factory.makeImage("character/player/turn-right.png"));
		// Attack has no frames of its own; it loads the standing files again, as images separate
		// from the stand entries.
		addImage("player-attack-left", Factory.makeImage("character/player/stand-left.png"));
		addImage("player-attack-right", Factory.makeImage("character/player/stand-right.png"));
		addImage("player-hurt-left", Factory.makeImage("character/player/hurt-left.png"));
		addImage("player-hurt-right", Factory.makeImage("character/player/hurt-right.png"));
		addImage("player-dead-left", Factory.makeImage("character/player/dead-left.png"));
		addImage("player-dead-right", Factory.makeImage("character/player/dead-right.png"));
		
		addImage("soldier-stand-left", Factory.makeImage("character/soldier/stand-left.png"));
		addImage("soldier-stand-right", Factory.makeImage("character/soldier/stand-right.png"));
		addImage("soldier-walk-left", Factory.makeImage("character/soldier/walk-left.png"));
		addImage("soldier-walk-right", Factory.makeImage("character/soldier/walk-right.png"));
		// These twelve keys share the standing Image objects through findImage, so the soldier
		// stand-left and stand-right entries must already be added when these lines run.
		addImage("soldier-run-left", findImage("soldier-stand-left"));
		addImage("soldier-run-right", findImage("soldier-stand-right"));
		addImage("soldier-skid-left", findImage("soldier-stand-left"));
		addImage("soldier-skid-right", findImage("soldier-stand-right"));
		addImage("soldier-jump-left", findImage("soldier-stand-left"));
		addImage("soldier-jump-right", findImage("soldier-stand-right"));
		addImage("soldier-fall-left", findImage("soldier-stand-left"));
		addImage("soldier-fall-right", findImage("soldier-stand-right"));
		addImage("soldier-falldown-left", findImage("soldier-stand-left"));
		addImage("soldier-falldown-right", findImage("soldier-stand-right"));
		addImage("soldier-land-left", findImage("soldier-stand-left"));
		addImage("soldier-land-right", findImage("soldier-stand-right"));
		// Turn and attack are the only soldier actions besides stand and walk with their own
		// files.
		addImage("soldier-turn-left", Factory.makeImage("character/soldier/turn-left.png"));
		addImage("soldier-turn-right", Factory.makeImage("character/soldier/turn-right.png"));
		addImage("soldier-attack-left", Factory.makeImage("character/soldier/attack-left.png"));
		addImage("soldier-attack-right", Factory.makeImage("character/soldier/attack-right.png"));
		// Hurt and dead load the standing files again through Factory instead of findImage, so
		// unlike the run to land entries they do not share the stand entries' objects.
		addImage("soldier-hurt-left", Factory.makeImage("character/soldier/stand-left.png"));
		addImage("soldier-hurt-right", Factory.makeImage("character/soldier/stand-right.png"));
		addImage("soldier-dead-left", Factory.makeImage("character/soldier/stand-left.png"));
		addImage("soldier-dead-right", Factory.makeImage("character/soldier/stand-right.png"));
	}
}
