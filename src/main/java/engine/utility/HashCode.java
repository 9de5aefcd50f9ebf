package engine.utility;

/**
 * Helps shapes build hash codes that agree with their equals.
 */
public final class HashCode {

	/**
	 * Folds one double into a running hash. Shapes compare doubles with ==, under which 0.0 and
	 * -0.0 are equal, so both hash alike here.
	 */
	public static int hashCode(int result, double value) {
		long bits = value == 0.0 ? 0L : Double.doubleToLongBits(value);
		return 31 * result + (int) (bits ^ (bits >>> 32));
	}

	/**
	 * This private constructor exists to prevent instantiation.
	 */
	private HashCode() {
		throw new UnsupportedOperationException();
	}
}
