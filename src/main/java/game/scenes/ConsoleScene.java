/*
 * Takes over input as a one-line console: on add it records and deactivates every active scene,
 * then collects typed text each frame. Enter passes the text to the stage console's
 * executeCommand, and Escape discards it; both then reactivate the recorded scenes and remove this
 * scene. It draws a dark bar along the bottom of the screen with the text after a ">>> " prompt.
 */
package game.scenes;

import engine.Engine;
import engine.classes.Colour;
import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultScene;
import engine.hierarchy.Scene;
import engine.interfaces.Clock;
import engine.interfaces.Font;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import java.util.LinkedList;
import java.util.List;

/** Scene for entering and executing console commands */
public final class ConsoleScene extends DefaultScene {
    private String text;
    private Vector position;
    private Rectangle rectangle;
    private Colour textColour;
    private Colour rectColour;
    private Font font;
    /**
     * Scenes paused by onAdd, restored when the console closes.
     */
    private List<Scene> activeScenes;

    @Override
    public void onAdd() {
        this.text = "";
        this.position = new Vector(2.0, 476.0);
        this.rectangle = new Rectangle(0.0, 464.0, Engine.WIDTH, 16.0);
        this.textColour = new Colour(255, 255, 255);
        this.rectColour = new Colour(0, 0, 0, 128);
        this.font = getStage().getLibrary().findFont("Debug");

        this.activeScenes = new LinkedList<Scene>();

        for (Scene s : getStage().getScenes()) {
            if (s.isActive()) {
                this.activeScenes.add(s);
                s.setActive(false);
            }
        }

        // Makes sure this scene itself is active after the loop, which switches off every scene
        // the stage reports as active.
        setActive(true);
    }

    @Override
    public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
        if (keyboard.wasReleased(Keyboard.Key.VK_ESCAPE)) {
            for (Scene s : this.activeScenes) {
                s.setActive(true);
            }

            getStage().removeScene(this);
        } else if (keyboard.wasReleased(Keyboard.Key.VK_ENTER)) {
            // The command runs while the other scenes are still paused, and only then are they
            // reactivated.
            getStage().getConsole().executeCommand(this.text);

            for (Scene s : this.activeScenes) {
                s.setActive(true);
            }

            getStage().removeScene(this);
        } else {
            // Line breaks are dropped so that Enter adds nothing to the text; backspaces stay in
            // as '\b' and are handled below.
            this.text += keyboard.getTyped().replace("\n", "").replace("\r", "");

            // apply backspaces by removing them together with the character before them
            for (int i = 0; i < this.text.length(); i++) {
                if (this.text.charAt(i) == '\b') {
                    // A leading backspace has nothing before it, so only the '\b' is removed, e.g.
                    // "\bx" becomes "x".
                    if (i == 0) {
                        if (i == this.text.length() - 1) {
                            this.text = "";
                        } else {
                            this.text = this.text.substring(0, i).concat(this.text.substring(i + 1, this.text.length()));
                        }
                    } else if (i == this.text.length() - 1) {
                        // A trailing backspace removes itself and the preceding character, e.g.
                        // "ab\b" becomes "a".
                        this.text = this.text.substring(0, i - 1);
                    } else {
                        // "ab\bc" becomes "ac"; i drops from 2 to 0, and the loop increment then
                        // checks index 1, the 'c'.
                        this.text = this.text.substring(0, i - 1).concat(this.text.substring(i + 1, this.text.length()));
                    }
                    // The next check starts at the first character after the removed ones.
                    i -= (i == 0) ? 1 : 2;
                }
            }
        }
    }

    @Override
    public void onDraw(RenderTarget target) {
        // Resetting to the identity means the bar is drawn in screen coordinates whatever view
        // translation is in effect; the pop restores that translation.
        target.transformPush();
        target.transformIdentity();
        target.fillRectangle(this.rectangle, this.rectColour);
        target.drawString(">>> " + this.text, this.font, this.textColour, this.position);
        target.transformPop();
    }
}
