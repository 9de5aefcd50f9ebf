/*
 * Holds the background and foreground images for one 256 by 256 pixel region of a level;
 * ImageParser cuts the level images into these tiles, and Level keeps them in a grid of rows.
 */
package game.terrain;

import engine.interfaces.Image;

import java.io.Serializable;

public class Chunk implements Serializable {

	
	private static final long serialVersionUID = 862879724501987267L;
	
	
	
	public static final int WIDTH = 256, HEIGHT = 256;
	
	
	
	private Image background, foreground;
	
	
	
	public Chunk(Image background, Image foreground) {
		
		this.background = background;
		this.foreground = foreground;
		
	}
	
	
	
	public Image getBackground() {
		return background;
	}
	
	public Image getForeground() {
		return foreground;
	}
	
	
}
