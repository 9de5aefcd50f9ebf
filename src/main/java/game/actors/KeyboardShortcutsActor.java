/*
 * Each move, checks for a released C, H or O key and inserts a Credits splash, a Help splash or an
 * options scene faded through black above the current scene.
 */
package game.actors;

import engine.hierarchy.DefaultActor;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;

import game.scenes.FadeThroughBlackScene;
import game.scenes.OptionsScene;
import game.scenes.SplashScene;

/**
 * An actor which listens for keyboard shortcuts.
 * 
 */
public final class KeyboardShortcutsActor extends DefaultActor {

    @Override
    public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
        // The else-if chain acts on at most one shortcut per move, checking C, then H, then O.
        if (keyboard.wasReleased(Keyboard.Key.VK_C)) {
            getStage().insertSceneAbove(new SplashScene("Credits"), getScene());
        } else if (keyboard.wasReleased(Keyboard.Key.VK_H)) {
            getStage().insertSceneAbove(new SplashScene("Help"), getScene());
        } else if (keyboard.wasReleased(Keyboard.Key.VK_O)) {
            getStage().insertSceneAbove(new FadeThroughBlackScene(new OptionsScene()), getScene());
        }
    }

}
