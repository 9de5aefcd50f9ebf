package engine.utility;

import engine.implementation.SimpleClock;
import engine.implementation.SimpleFont;
import engine.implementation.SimpleImage;
import engine.implementation.SimpleKeyboard;
import engine.implementation.SimpleMouse;
import engine.implementation.SimpleMusic;
import engine.implementation.SimpleSound;
import engine.interfaces.Clock;
import engine.interfaces.Font;
import engine.interfaces.Image;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.Music;
import engine.interfaces.Sound;

/**
 * Provide static methods for creating game objects. This class enables our
 * infrastructure to be decoupled from any implementation.
 *
 * @see engine.interfaces
 */
public final class Factory {
    /**
     * Create a clock.
     * @return The clock's interface
     * @see    engine.interfaces.Clock
     */
    public static Clock makeClock() {
        // Callers only ever see the Clock interface, so SimpleClock can be replaced here without
        // touching any caller.
        return new SimpleClock();
    }

    /**
     * Create a keyboard.
     * @return The keyboard's interface
     * @see    engine.interfaces.Keyboard
     */
    public static Keyboard makeKeyboard() {
        return new SimpleKeyboard();
    }

    /**
     * Create a mouse.
     * @return The mouse's interface
     * @see    engine.interfaces.Mouse
     */
    public static Mouse makeMouse() {
        return new SimpleMouse();
    }

    /**
     * Create a blank image.
     * @param  width  The image's width in pixels
     * @param  height The image's height in pixels
     * @return        The image's interface
     * @see    engine.interfaces.Image
     */
    public static Image makeImage(int width, int height) {
        // Width and height go to SimpleImage as given. Any range checking, such as for zero or
        // negative sizes, is up to that class.
        return new SimpleImage(width, height);
    }

    /**
     * Load an image from file.
     * @param  filename The filename to load from
     * @return          The image's interface
     * @see    engine.interfaces.Image
     */
    public static Image makeImage(String filename) {
        return new SimpleImage(filename);
    }

    /**
     * Load an audio clip from file.
     * @param  filename The filename to load from
     * @return          The sound's interface
     * @see    engine.interfaces.Sound
     */
    public static Sound makeSound(String filename) {
        return new SimpleSound(filename);
    }

    /**
     * Load a music clip from file.
     * @param  filename The filename to load from
     * @return          The music's interface
     * @see    engine.interfaces.Music
     */
    public static Music makeMusic(String filename) {
        return new SimpleMusic(filename);
    }

    /**
     * Create a font.
     * @param  name  The system name of the font (for example "Arial")
     * @param  style The style for the font object
     * @param  size  The font size in points
     * @return       The font's interface
     * @see    engine.interfaces.Font
     */
    public static Font makeFont(String name, Font.Style style, int size) {
        // Style and size go to SimpleFont as given. Whether an unknown system name fails or falls
        // back is decided by SimpleFont.
        return new SimpleFont(name, style, size);
    }

    /**
     * Throwing rather than leaving an empty body also blocks instantiation by reflection. The
     * class is only a holder for static factory methods.
     */
    private Factory() {
        throw new UnsupportedOperationException();
    }
}
