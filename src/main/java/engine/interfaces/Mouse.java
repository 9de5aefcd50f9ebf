/*
 * Declares per-button queries, the pointer position and whether it lies on screen.
 */
package engine.interfaces;

public interface Mouse {

	public static enum Button {
		
		MB_LEFT(0),
		MB_MIDDLE(1),
		MB_RIGHT(2);
		
		/**
		 * Equals the number of buttons, whose codes run 0 to 2, so it can size arrays indexed by
		 * getCode.
		 */
		public static final int NUM_BUTTONS = 3;
		private int code;
		
		private Button(int code) {
			this.code = code;
		}
		
		public int getCode() {
			return code;
		}
	}
	
	public boolean isDown(Button button);
	public boolean wasPressed(Button button);
	public boolean wasReleased(Button button);
	public int getX();
	public int getY();
	public boolean isOnScreen();
	
}
