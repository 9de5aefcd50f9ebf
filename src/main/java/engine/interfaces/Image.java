/*
 * Declares a serializable image that can be cut into subimages, frame strips or tile grids, drawn
 * into through a RenderTarget, and saved.
 */
package engine.interfaces;

import java.io.Serializable;

public interface Image extends Serializable {

	public Image getSubimage(int x, int y, int w, int h);
	public Image[] getFrames(int frameWidth);
	public Image[][] getTiles(int tileWidth, int tileHeight);
	public int getWidth();
	public int getHeight();
	public RenderTarget createRenderTarget();
	public Object getData();
	public void save(String filename);
	
}
