/*
 * A button at (64, 192) whose frames come from getFrames given a third of the Stop Button image's
 * width, by integer division; pressing it stops the library's background music.
 */
package game.actors;

import engine.geometry.Vector;
import engine.hierarchy.DefaultActor;
import engine.interfaces.Image;

import game.habits.ButtonHabit;

/**
 * A button which stops the background music.
 * 
 */
public final class StopButtonActor extends DefaultActor implements ButtonHabit.Listener {

    @Override
    public void onAdd() {
        Image image = getStage().getLibrary().findImage("Stop Button");
        addHabit(new ButtonHabit(new Vector(64, 192), image.getFrames(image.getWidth() / 3), this));
    }

    @Override
    public void onButton(ButtonHabit button) {
        getStage().getLibrary().findMusic("Background Music").stop();
    }

}
