/*
 * Declares keyboard state queries for each Key, plus the text typed.
 */
package engine.interfaces;

public interface Keyboard {

	public static enum Key {
		
		/**
		 * Each code equals the value of the same-named java.awt.event.KeyEvent constant.
		 */
		VK_BACK_SPACE(8),
		VK_TAB(9),
		VK_ENTER(10),
		VK_SHIFT(16),
		VK_CONTROL(17),
		VK_ALT(18),
		VK_PAUSE(19),
		VK_CAPS_LOCK(20),
		VK_ESCAPE(27),
		VK_SPACE(32),
		VK_PAGE_UP(33),
		VK_PAGE_DOWN(34),
		VK_END(35),
		VK_HOME(36),
		VK_LEFT(37),
		VK_UP(38),
		VK_RIGHT(39),
		VK_DOWN(40),
		VK_COMMA(44),
		VK_MINUS(45),
		VK_PERIOD(46),
		VK_SLASH(47),
		VK_0(48),
		VK_1(49),
		VK_2(50),
		VK_3(51),
		VK_4(52),
		VK_5(53),
		VK_6(54),
		VK_7(55),
		VK_8(56),
		VK_9(57),
		VK_SEMICOLON(59),
		VK_EQUALS(61),
		VK_A(65),
		VK_B(66),
		VK_C(67),
		VK_D(68),
		VK_E(69),
		VK_F(70),
		VK_G(71),
		VK_H(72),
		VK_I(73),
		VK_J(74),
		VK_K(75),
		VK_L(76),
		VK_M(77),
		VK_N(78),
		VK_O(79),
		VK_P(80),
		VK_Q(81),
		VK_R(82),
		VK_S(83),
		VK_T(84),
		VK_U(85),
		VK_V(86),
		VK_W(87),
		VK_X(88),
		VK_Y(89),
		VK_Z(90),
		VK_OPEN_BRACKET(91),
		VK_BACK_SLASH(92),
		VK_CLOSE_BRACKET(93),
		VK_NUMPAD0(96),
		VK_NUMPAD1(97),
		VK_NUMPAD2(98),
		VK_NUMPAD3(99),
		VK_NUMPAD4(100),
		VK_NUMPAD5(101),
		VK_NUMPAD6(102),
		VK_NUMPAD7(103),
		VK_NUMPAD8(104),
		VK_NUMPAD9(105),
		VK_MULTIPLY(106),
		VK_ADD(107),
		VK_SEPARATOR(108),
		VK_SUBTRACT(109),
		VK_DECIMAL(110),
		VK_DIVIDE(111),
		VK_F1(112),
		VK_F2(113),
		VK_F3(114),
		VK_F4(115),
		VK_F5(116),
		VK_F6(117),
		VK_F7(118),
		VK_F8(119),
		VK_F9(120),
		VK_F10(121),
		VK_F11(122),
		VK_F12(123),
		VK_DELETE(127),
		VK_NUM_LOCK(144),
		VK_SCROLL_LOCK(145),
		VK_AMPERSAND(150),
		VK_ASTERISK(151),
		VK_QUOTEDBL(152),
		VK_LESS(153),
		VK_PRINTSCREEN(154),
		VK_INSERT(155),
		VK_GREATER(160),
		VK_BRACELEFT(161),
		VK_BRACERIGHT(162),
		VK_BACK_QUOTE(192),
		VK_QUOTE(222),;
		
		/**
		 * Every code here is below 256, the highest being 222, so an array of NUM_KEYS entries
		 * indexed by getCode has one slot per key; a key with a larger code would need this
		 * raised.
		 */
		public static final int NUM_KEYS = 256;
		private int code;
		
		private Key(int code) {
			this.code = code;
		}
		
		public int getCode() {
			return code;
		}
		
	}
	
	public boolean isDown(Key key);
	public boolean wasPressed(Key key);
	public boolean wasReleased(Key key);
	public String getTyped();
	
}
