/*
 * Collects AWT mouse events into live button and position state, and each poll copies them into
 * the frame view that queries read. wasPressed and wasReleased compare the last two polled arrays,
 * and all methods are synchronized, so event callbacks and queries do not interleave. Entering and
 * leaving the component set onScreen at once, without waiting for a poll.
 */
package engine.implementation;

import engine.interfaces.Mouse;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public final class SimpleMouse extends MouseAdapter implements Mouse {
    private boolean[] buttons;
    private boolean[] previous;
    private boolean[] current;

    private int x, y;
    private int currentX, currentY;
    private boolean onScreen;

    public SimpleMouse() {
        // Three buttons. MouseEvent numbers them from 1, hence the -1 when indexing. Other button
        // numbers are ignored, as the keyboard ignores key codes outside its range.
        buttons = new boolean[Button.NUM_BUTTONS];
        previous = new boolean[Button.NUM_BUTTONS];
        current = new boolean[Button.NUM_BUTTONS];
    }

    @Override
    public synchronized boolean isDown(Button button) {
        // Indexes by getCode, which must lie between 0 and NUM_BUTTONS - 1.
        return current[button.getCode()];
    }

    @Override
    public synchronized boolean wasPressed(Button button) {
        if (current[button.getCode()] && !previous[button.getCode()]) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public synchronized boolean wasReleased(Button button) {
        if (!current[button.getCode()] && previous[button.getCode()]) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public synchronized int getX() {
        return currentX;
    }

    @Override
    public synchronized int getY() {
        return currentY;
    }

    @Override
    public synchronized boolean isOnScreen() {
        return onScreen;
    }

    @Override
    public synchronized void mousePressed(MouseEvent e) {
        if (e.getButton() >= 1 && e.getButton() <= buttons.length)
            buttons[e.getButton() - 1] = true;
    }

    @Override
    public synchronized void mouseReleased(MouseEvent e) {
        if (e.getButton() >= 1 && e.getButton() <= buttons.length)
            buttons[e.getButton() - 1] = false;
    }

    @Override
    public synchronized void mouseClicked(MouseEvent e) {
    }

    @Override
    public synchronized void mouseEntered(MouseEvent e) {
        onScreen = true;
    }

    @Override
    public synchronized void mouseExited(MouseEvent e) {
        onScreen = false;
    }

    @Override
    public synchronized void mouseDragged(MouseEvent e) {
        // Dragging and moving both update the live position, which reaches getX and getY only at
        // the next poll.
        x = e.getX();
        y = e.getY();
    }

    @Override
    public synchronized void mouseMoved(MouseEvent e) {
        x = e.getX();
        y = e.getY();
    }

    /**
     * previous keeps the old array and current gets a new clone, so the two never alias; a button
     * held across three polls reports wasPressed only after the first.
     */
    public synchronized void poll() {
        previous = current;
        current = buttons.clone();
        currentX = x;
        currentY = y;
    }
}
