/*
 * Serializable item type that declares nothing except its serial version id.
 */
package game.terrain;

import java.io.Serializable;

public class Item implements Serializable {

	
	private static final long serialVersionUID = -2698157674514245180L;
	
	
	
	
}
