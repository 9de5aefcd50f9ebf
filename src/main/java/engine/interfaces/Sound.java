/*
 * Declares serializable sound playback: play, loop, stop and a running query.
 */
package engine.interfaces;

import java.io.Serializable;

public interface Sound extends Serializable {

	public void play();
	public void loop();
	public void stop();
	public boolean isRunning();
	
}
