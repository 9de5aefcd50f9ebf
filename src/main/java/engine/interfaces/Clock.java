/*
 * Declares a frame counter with target and measured frame rates.
 */
package engine.interfaces;

public interface Clock {

	public long getFrame();
	public int getTargetFps();
	public int getCurrentFps();
	public void nextFrame();
	
}
