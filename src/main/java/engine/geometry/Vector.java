package engine.geometry;

/**
 * A 2D vector. The operations that return a vector change this one in place and return it, so
 * calls can be chained; copy it first with the copy constructor to keep the original.
 */
public final class Vector {

	private double x;
	private double y;

	public Vector() {
		set(0.0, 0.0);
	}

	public Vector(double x, double y) {
		set(x, y);
	}

	public Vector(Vector vector) {
		set(vector);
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

	public Vector set(double x, double y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector set(Vector vector) {
		return set(vector.getX(), vector.getY());
	}

	public Vector add(Vector vector) {
		return set(x + vector.getX(), y + vector.getY());
	}

	public Vector subtract(Vector vector) {
		return set(x - vector.getX(), y - vector.getY());
	}

	public Vector multiply(double scalar) {
		return set(x * scalar, y * scalar);
	}

	public Vector divide(double scalar) {
		return set(x / scalar, y / scalar);
	}

	public Vector flip() {
		return set(-x, -y);
	}

	/**
	 * Turns (x, y) into (-y, x). For an edge of a polygon whose vertices run counter-clockwise as
	 * seen on screen (y down), this points out of the polygon.
	 */
	public Vector normal() {
		return set(-y, x);
	}

	/**
	 * The opposite of normal: (x, y) becomes (y, -x).
	 */
	public Vector antiNormal() {
		return set(y, -x);
	}

	/**
	 * Scales to unit length. A zero vector has no direction and becomes (NaN, NaN).
	 */
	public Vector normalise() {
		return divide(Math.sqrt(magnitudeSquared()));
	}

	/**
	 * Replaces this vector with its projection onto the line of the given one.
	 */
	public Vector project(Vector onto) {
		double scale = dot(onto) / onto.magnitudeSquared();
		return set(onto.getX() * scale, onto.getY() * scale);
	}

	public double dot(Vector vector) {
		return x * vector.getX() + y * vector.getY();
	}

	/**
	 * The z part of the 3D cross product, x1 * y2 - y1 * x2.
	 */
	public double cross(Vector vector) {
		return x * vector.getY() - y * vector.getX();
	}

	public double magnitudeSquared() {
		return dot(this);
	}

}
