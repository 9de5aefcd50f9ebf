package engine.utility;

/**
 * Provide basic math functions with rough equality. This class enables
 * testing for equality between real scalars by providing a rough margin of safety.
 * This class's methods are used by physics and collision functions to detect the
 * approximate equivalence between vectors.
 *
 */
public final class Rough {
    /**
     * How accurate we consider 'equal', should be 2^-10
     */
    public static final double EPSILON = 1.0/(1<<10) ;

    /**
     * Compare if 2 doubles are equal within an epsilon
     */
    public static boolean equal(double d1,double d2) {
    	// Checked first so that equal infinities compare equal. Their difference would be NaN, and
    	// NaN fails the test below.
    	if (d1 == d2)
    		return true;
        // EPSILON is 1/1024, about 0.00098. A difference of exactly EPSILON is not equal.
        return Math.abs(d1 - d2) < EPSILON;
    }

    /**
     * Compare if 2 doubles are not equal, versus within epsilon
     */
    public static boolean notEqual(double d1,double d2) {
        return !equal(d1,d2);
    }

    /**
     * Compare if 2 doubles are less under an epsilon
     */
    public static boolean less(double d1,double d2) {
        // d1 must be at least EPSILON below d2. Example: less(1.0, 1.0005) is false. less and
        // greater include the boundary, while equal excludes it.
        if(d1 <= (d2-EPSILON)) return true;
        return false;
    }
    /**
     * Compare if 2 doubles are greater or equal over an epsilon
     */
    public static boolean greaterEqual(double d1,double d2) {
        return !less(d1,d2);
    }
    /**
     * Compare if 2 doubles are greater over an epsilon
     */
    public static boolean greater(double d1,double d2) {
        if(d1 >= (d2+EPSILON)) return true;
        return false;
    }
    /**
     * Compare if 2 doubles are less or equal under an epsilon
     */
    public static boolean lessEqual(double d1,double d2) {
        return !greater(d1,d2);
    }

	/**
	 * This private constructor exists to prevent instantiation.
	 */
	private Rough() {
		throw new UnsupportedOperationException();
	}
}
