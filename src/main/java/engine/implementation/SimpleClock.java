/*
 * Paces a loop to 60 frames per second and counts frames. Each nextFrame call waits until one
 * frame period after the previous frame ended, then records the new frame time. Times more than a
 * second old are dropped, so the queue length is the measured frame rate.
 */
package engine.implementation;

import engine.interfaces.Clock;

import java.util.LinkedList;
import java.util.Queue;

public final class SimpleClock implements Clock {
    private static final int FPS = 60;

    private static final int NANO_PER_MILLI = 1_000_000;
    private static final int NANO_PER_SECOND = 1_000_000_000;
    /**
     * Integer division: 1_000_000_000 / 60 = 16,666,666 ns per frame.
     */
    private static final int NANO_PER_FRAME = NANO_PER_SECOND / FPS;

    private Queue<Long> frameTimes;
    private long lastFrame, frame;

    public SimpleClock() {
        frame = 0;
        frameTimes = new LinkedList<Long>();
        lastFrame = System.nanoTime();
        frameTimes.add(lastFrame);
    }

    @Override
    public long getFrame() {
        return frame;
    }

    @Override
    public int getTargetFps() {
        return FPS;
    }

    @Override
    public int getCurrentFps() {
        return frameTimes.size();
    }

    @Override
    public void nextFrame() {
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        long nextFrame = lastFrame + NANO_PER_FRAME;
        long nano = nextFrame - System.nanoTime();
        if (nano > 0) {
            try {
                // Sleeps about one millisecond short and busy-waits the rest for accuracy; for
                // example, 5,300,000 ns left gives sleep(4, 300000) and then a spin.
                long milli = Math.max(0, (nano / NANO_PER_MILLI) - 1);
                Thread.sleep(milli, (int) (nano % NANO_PER_MILLI));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            while (System.nanoTime() < nextFrame) {
            }
        }

        lastFrame = System.nanoTime();
        frameTimes.add(lastFrame);
        while (frameTimes.size() != 0 && lastFrame - frameTimes.peek() > NANO_PER_SECOND) {
            frameTimes.remove();
        }
        frame++;
    }
}
