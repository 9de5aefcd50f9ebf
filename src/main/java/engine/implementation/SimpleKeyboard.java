/*
 * Collects AWT key events into a live array and a typed-character buffer, and poll turns them into
 * a per-frame view. Queries read only the polled state, so a key pressed and released between two
 * polls is never seen as down. All methods are synchronized, so event callbacks and queries do not
 * interleave.
 */
package engine.implementation;

import engine.interfaces.Keyboard;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public final class SimpleKeyboard implements Keyboard, KeyListener {
    private boolean[] keys;
    private boolean[] previous;
    private boolean[] current;

    private String typed;
    private String currentTyped;

    public SimpleKeyboard() {
        keys = new boolean[Key.NUM_KEYS];
        previous = new boolean[Key.NUM_KEYS];
        current = new boolean[Key.NUM_KEYS];

        typed = "";
        currentTyped = typed;
    }

    @Override
    public synchronized boolean isDown(Key key) {
        return current[key.getCode()];
    }

    @Override
    public synchronized boolean wasPressed(Key key) {
        if (current[key.getCode()] && !previous[key.getCode()]) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public synchronized boolean wasReleased(Key key) {
        if (!current[key.getCode()] && previous[key.getCode()]) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public synchronized String getTyped() {
        return currentTyped;
    }

    @Override
    public synchronized void keyPressed(KeyEvent e) {
        try {
            keys[e.getKeyCode()] = true;
        } catch (ArrayIndexOutOfBoundsException ex) {
            // key codes outside the tracked range are ignored
        }
    }

    @Override
    public synchronized void keyReleased(KeyEvent e) {
        try {
            keys[e.getKeyCode()] = false;
        } catch (ArrayIndexOutOfBoundsException ex) {
            // key codes outside the tracked range are ignored
        }
    }

    @Override
    public synchronized void keyTyped(KeyEvent e) {
        typed = typed + e.getKeyChar();
    }

    /**
     * previous can share the old current array because current is replaced by a fresh clone and
     * not written to. wasPressed holds for exactly one poll after a key goes down.
     */
    public synchronized void poll() {
        previous = current;
        current = keys.clone();
        currentTyped = typed;
        typed = "";
    }
}
