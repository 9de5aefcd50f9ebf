/*
 * Line segment stored as start and end coordinates; its bounds come from the per-axis min and max
 * of the endpoints, and equality compares the four coordinates exactly, so direction matters.
 */
package engine.geometry;

import engine.utility.HashCode;

public final class Line extends Shape {

	private static final long serialVersionUID = 1036915609646107662L;

	private double x1;
	private double y1;

	private double x2;
	private double y2;

	public Line() {
		set(0.0, 0.0, 0.0, 0.0);
	}

	public Line(double x1, double y1, double x2, double y2) {
		set(x1, y1, x2, y2);
	}

	public Line(Vector start, Vector end) {
		set(start, end);
	}

	/**
	 * Copies the four coordinates, so later changes to either line do not affect the other.
	 */
	public Line(Line line) {
		set(line);
	}

	public double getX1() {
		return x1;
	}

	public void setX1(double x1) {
		this.x1 = x1;
	}

	public double getY1() {
		return y1;
	}

	public void setY1(double y1) {
		this.y1 = y1;
	}

	public double getX2() {
		return x2;
	}

	public void setX2(double x2) {
		this.x2 = x2;
	}

	public double getY2() {
		return y2;
	}

	public void setY2(double y2) {
		this.y2 = y2;
	}

	/**
	 * Copies the start into the caller's vector and returns it; the no-argument overload allocates
	 * a fresh one.
	 */
	public Vector getStart(Vector result) {
		result.set(getX1(), getY1());
		return result;
	}

	public Vector getStart() {
		return getStart(new Vector());
	}

	public void setStart(double x1, double y1) {
		setX1(x1);
		setY1(y1);
	}

	public void setStart(Vector start) {
		setStart(start.getX(), start.getY());
	}

	public Vector getEnd(Vector result) {
		result.set(getX2(), getY2());
		return result;
	}

	public Vector getEnd() {
		return getEnd(new Vector());
	}

	public void setEnd(double x2, double y2) {
		setX2(x2);
		setY2(y2);
	}

	public void setEnd(Vector point2) {
		setEnd(point2.getX(), point2.getY());
	}

	/**
	 * Every constructor and set overload funnels into this method, which writes the start and then
	 * the end.
	 */
	public void set(double x1, double y1, double x2, double y2) {
		setStart(x1, y1);
		setEnd(x2, y2);
	}

	public void set(Vector start, Vector end) {
		set(start.getX(), start.getY(), end.getX(), end.getY());
	}

	public void set(Line line) {
		set(line.getX1(), line.getY1(), line.getX2(), line.getY2());
	}

	/**
	 * Endpoints are compared in order, so Line(0, 0, 1, 1) does not equal Line(1, 1, 0, 0) even
	 * though both cover the same points.
	 */
	@Override
	public boolean equals(Object object) {
		if (object == this)
			return true;
		if (object == null)
			return false;
		if (object.getClass() != getClass())
			return false;
		Line other = (Line) object;
		if (other.x1 != x1)
			return false;
		if (other.y1 != y1)
			return false;
		if (other.x2 != x2)
			return false;
		if (other.y2 != y2)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Shape keeps the identity hash, so start from the class to stay consistent with equals
		int result = getClass().hashCode();
		result = HashCode.hashCode(result, x1);
		result = HashCode.hashCode(result, y1);
		result = HashCode.hashCode(result, x2);
		result = HashCode.hashCode(result, y2);
		return result;
	}

	@Override
	public String toString() {
		// Prints the coordinates in start-then-end order, for example Line(0.0, 0.0, 1.0, 1.0).
		return new StringBuilder("Line(")
				.append(x1).append(", ")
				.append(y1).append(", ")
				.append(x2).append(", ")
				.append(y2).append(")").toString();
	}

	/**
	 * Bounds ignore direction: Line(4, 1, 2, 3) gives min x 2, max x 4, min y 1 and max y 3.
	 */
	@Override
	public double getMinX() {
		return Math.min(getX1(), getX2());
	}

	@Override
	public double getMinY() {
		return Math.min(getY1(), getY2());
	}

	@Override
	public double getMaxX() {
		return Math.max(getX1(), getX2());
	}

	@Override
	public double getMaxY() {
		return Math.max(getY1(), getY2());
	}

}
