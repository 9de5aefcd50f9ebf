/*
 * When added, the actor wires a ClickHabit to the supplied rectangle. A left-button release inside
 * it wraps a new LevelScene in a FadeThroughBlackScene and inserts it above this actor's scene.
 */
package game.actors.mainmenu;

import engine.geometry.Rectangle;
import engine.hierarchy.DefaultActor;

import game.habits.ClickHabit;
import game.scenes.FadeThroughBlackScene;
import game.scenes.LevelScene;
import game.terrain.ImageParser;

/**
 * A main menu button that starts the desert level when clicked.
 */
public final class PlayButtonActor extends DefaultActor implements ClickHabit.Listener
{
	private Rectangle bounds;

	public PlayButtonActor(Rectangle bounds)
	{
		this.bounds = bounds;
	}

	@Override
	public void onAdd()
	{
		addHabit(new ClickHabit(this, bounds));
	}

	@Override
	public void onClick(ClickHabit click)
	{
		// ImageParser.makeDesertLevel is called again on every click.
		getStage().insertSceneAbove(new FadeThroughBlackScene(new LevelScene(ImageParser.makeDesertLevel())), getScene());
	}
}
