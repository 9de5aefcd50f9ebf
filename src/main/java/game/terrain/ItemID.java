/*
 * Integer codes for item kinds, and COIN is the only one defined.
 */
package game.terrain;

public class ItemID {

	
	public static final int
	COIN = 0x20000000
	;
	
	
}
