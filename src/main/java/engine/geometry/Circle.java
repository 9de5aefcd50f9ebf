/*
 * Circle stored as a centre and a radius, with axis-aligned bounds taken as the centre plus or
 * minus the radius, equality by exact field values, and conversion to polygons that approximate or
 * enclose it.
 */
package engine.geometry;

import engine.utility.HashCode;

import java.util.LinkedList;
import java.util.List;

public final class Circle extends Shape {

	private static final long serialVersionUID = -1216756470642776086L;

	private double x;
	private double y;

	/**
	 * Not checked for sign; the bounds getters use it as given.
	 */
	private double radius;

	public Circle() {
		set(0.0, 0.0, 0.0);
	}

	public Circle(double x, double y, double radius) {
		set(x, y, radius);
	}

	public Circle(Vector centre, double radius) {
		set(centre, radius);
	}

	public Circle(Circle circle) {
		set(circle);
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

	public double getRadius() {
		return radius;
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}

	/**
	 * Writes the centre into the caller's vector and returns it, so a vector can be reused instead
	 * of allocating one as the no-argument overload does.
	 */
	public Vector getCentre(Vector result) {
		result.set(getX(), getY());
		return result;
	}

	public Vector getCentre() {
		return getCentre(new Vector());
	}

	public void setCentre(double x, double y) {
		setX(x);
		setY(y);
	}

	public void setCentre(Vector centre) {
		setCentre(centre.getX(), centre.getY());
	}

	public void set(double x, double y, double radius) {
		setCentre(x, y);
		setRadius(radius);
	}

	public void set(Vector centre, double radius) {
		set(centre.getX(), centre.getY(), radius);
	}

	public void set(Circle circle) {
		set(circle.getX(), circle.getY(), circle.getRadius());
	}

	@Override
	public boolean equals(Object object) {
		if (object == this)
			return true;
		if (object == null)
			return false;
		if (object.getClass() != getClass())
			return false;
		Circle other = (Circle) object;
		if (other.x != x)
			return false;
		if (other.y != y)
			return false;
		if (other.radius != radius)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Shape keeps the identity hash, so start from the class to stay consistent with equals
		int result = getClass().hashCode();
		result = HashCode.hashCode(result, x);
		result = HashCode.hashCode(result, y);
		result = HashCode.hashCode(result, radius);
		return result;
	}

	@Override
	public String toString() {
		return new StringBuilder("Circle(")
				.append(x).append(", ")
				.append(y).append(", ")
				.append(radius).append(")").toString();
	}

	/**
	 * For centre (5, 5) and radius 2 the bounds span 3 to 7 on both axes.
	 */
	@Override
	public double getMinX() {
		return getX() - getRadius();
	}

	@Override
	public double getMinY() {
		return getY() - getRadius();
	}

	@Override
	public double getMaxX() {
		return getX() + getRadius();
	}

	@Override
	public double getMaxY() {
		return getY() + getRadius();
	}

	/**
	 * Places precision vertices evenly around the circle at angle i/precision of a full turn, with
	 * the sine negated; precision 4 gives offsets near (r, 0), (0, -r), (-r, 0), (0, r).
	 */
	public Polygon toPolygon(int precision) {
		List<Vector> verticies = new LinkedList<>();

		for (double i = 0.0; i < precision; i += 1.0) {
			// Each getCentre() call yields a new vector, so every vertex starts from the centre
			// afresh.
			verticies.add(getCentre().add(new Vector(
					Math.cos(i / precision * 2.0 * Math.PI),
					-Math.sin(i / precision * 2.0 * Math.PI))
					.multiply(getRadius())));
		}
		// Polygon rejects fewer than three vertices, so a precision below 3 throws
		// IllegalArgumentException here.
		return new Polygon(verticies);
	}

	/**
	 * Four corners of the enclosing square, at offsets (-r, -r), (-r, r), (r, r), (r, -r) in that
	 * order.
	 */
	public Polygon getBoundingPolygon() {
		List<Vector> verticies = new LinkedList<>();
		verticies.add(getCentre().add(new Vector(-radius, -radius)));
		verticies.add(getCentre().add(new Vector(-radius, radius)));
		verticies.add(getCentre().add(new Vector(radius, radius)));
		verticies.add(getCentre().add(new Vector(radius, -radius)));
		return new Polygon(verticies);
	}

	/**
	 * Passes the minimum corner and then the diameter twice; centre (5, 5) with radius 2 gives (3,
	 * 3, 4, 4).
	 */
	public Rectangle getBounds() {
		return new Rectangle(getX() - getRadius(), getY() - getRadius(), 2.0 * getRadius(), 2.0 * getRadius());
	}

}
