/*
 * Serializable character type that declares nothing except its serial version id.
 */
package game.terrain;

import java.io.Serializable;

public class Character implements Serializable {

	
	private static final long serialVersionUID = 7728844450794396429L;
	
	
	
	
}
