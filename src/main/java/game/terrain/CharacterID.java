/*
 * Integer codes for character kinds, held as static int constants.
 */
package game.terrain;

public class CharacterID {

	
	public static final int
	PLAYER = 0x10000000,
	SOLDIER = 0x11000000,
	ARCHER = 0x11000001,
	INQUISITOR = 0x11000002
	;
	
	
}
