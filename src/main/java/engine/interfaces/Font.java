/*
 * Declares a serializable font's size and one of four styles.
 */
package engine.interfaces;

import java.io.Serializable;

public interface Font extends Serializable {

	public static enum Style {
		REGULAR, ITALIC, BOLD, BOLD_ITALIC;
	}
	
	public int getSize();
	public Style getStyle();
	
}
