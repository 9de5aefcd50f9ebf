/*
 * Declares serializable music with the same four playback calls as Sound.
 */
package engine.interfaces;

import java.io.Serializable;

public interface Music extends Serializable {

	public void play();
	public void loop();
	public void stop();
	public boolean isRunning();
	
}
