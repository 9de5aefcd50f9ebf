/*
 * A point shape holding a mutable x and y, with no extent, so each min and max bound returns its
 * one coordinate. The constructors and set(Vector) all go through set(x, y), which calls the two
 * setters. getPosition returns a new Vector built from the coordinates.
 */
package engine.geometry;

public final class Point extends Shape {

	private static final long serialVersionUID = -3386465224937409254L;

	private double x;
	private double y;

	public Point() {
		set(0.0, 0.0);
	}

	public Point(double x, double y) {
		set(x, y);
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void set(double x, double y) {
		setX(x);
		setY(y);
	}

	public void set(Vector position) {
		set(position.getX(), position.getY());
	}

	/**
	 * A new vector each call, so changing it leaves the point where it is.
	 */
	public Vector getPosition() {
		return new Vector(getX(), getY());
	}

	@Override
	public double getMinX() {
		return getX();
	}

	@Override
	public double getMinY() {
		return getY();
	}

	@Override
	public double getMaxX() {
		return getX();
	}

	@Override
	public double getMaxY() {
		return getY();
	}

}
