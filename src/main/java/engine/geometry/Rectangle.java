package engine.geometry;

import java.util.LinkedList;
import java.util.List;

/**
 * An axis-aligned rectangle: its top-left corner, a width and a height.
 */
public final class Rectangle extends Shape {

	private static final long serialVersionUID = 2968401466531547123L;

	private double x;
	private double y;

	private double width;
	private double height;

	public Rectangle() {
		this(0.0, 0.0, 0.0, 0.0);
	}

	public Rectangle(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Rectangle(Vector position, Vector size) {
		this(position.getX(), position.getY(), size.getX(), size.getY());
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

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		this.height = height;
	}

	/**
	 * Grows the rectangle just enough to take in the point. A point inside leaves it as it is.
	 */
	public void add(Point point) {
		double minX = Math.min(getMinX(), point.getX());
		double minY = Math.min(getMinY(), point.getY());
		double maxX = Math.max(getMaxX(), point.getX());
		double maxY = Math.max(getMaxY(), point.getY());
		x = minX;
		y = minY;
		width = maxX - minX;
		height = maxY - minY;
	}

	/**
	 * The corners in the order of a SOLID block: top-left, bottom-left, bottom-right, top-right,
	 * counter-clockwise as seen on screen, so the polygon's normals point outward.
	 */
	public Polygon toPolygon() {
		List<Vector> verticies = new LinkedList<>();
		verticies.add(new Vector(getMinX(), getMinY()));
		verticies.add(new Vector(getMinX(), getMaxY()));
		verticies.add(new Vector(getMaxX(), getMaxY()));
		verticies.add(new Vector(getMaxX(), getMinY()));
		return new Polygon(verticies);
	}

	@Override
	public double getMinX() {
		return x;
	}

	@Override
	public double getMinY() {
		return y;
	}

	@Override
	public double getMaxX() {
		return x + width;
	}

	@Override
	public double getMaxY() {
		return y + height;
	}

}
