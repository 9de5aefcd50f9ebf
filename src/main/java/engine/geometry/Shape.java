/*
 * Base for serialisable shapes: subclasses supply the axis-aligned bounds, and the final helpers
 * derive min, max and mid points from them.
 */
package engine.geometry;

import java.io.Serializable;

public abstract class Shape implements Serializable {

	private static final long serialVersionUID = -8400179360374778558L;

	public abstract double getMinX();

	public abstract double getMinY();

	public abstract double getMaxX();

	public abstract double getMaxY();

	/**
	 * Midpoint of the bounds; for example, minX 2 and maxX 6 give 4.
	 */
	public final double getMidX() {
		return (getMinX() + getMaxX()) / 2.0;
	}

	public final double getMidY() {
		return (getMinY() + getMaxY()) / 2.0;
	}

	/**
	 * The result overloads fill and return the caller's vector, while the others allocate a new
	 * one.
	 */
	public final Vector getMin(Vector result) {
		return result.set(getMinX(), getMinY());
	}

	public final Vector getMax(Vector result) {
		return result.set(getMaxX(), getMaxY());
	}

	public final Vector getMid(Vector result) {
		return result.set(getMidX(), getMidY());
	}

	public final Vector getMin() {
		return getMin(new Vector());
	}

	public final Vector getMax() {
		return getMax(new Vector());
	}

	public final Vector getMid() {
		return getMid(new Vector());
	}

}
