/*
 * A button at (64, 64) whose frames come from the Play Button image with getFrames(140); pressing
 * it makes the library's background music loop.
 */
package game.actors;

import engine.geometry.Vector;
import engine.hierarchy.DefaultActor;

import game.habits.ButtonHabit;

/**
 * A button which starts looping the background music.
 * 
 */
public final class PlayButtonActor extends DefaultActor implements ButtonHabit.Listener {

    @Override
    public void onAdd() {
        addHabit(new ButtonHabit(new Vector(64, 64),
                getStage().getLibrary().findImage("Play Button").getFrames(140), this));
    }

    @Override
    public void onButton(ButtonHabit button) {
        getStage().getLibrary().findMusic("Background Music").loop();
    }

}
