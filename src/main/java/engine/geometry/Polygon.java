/*
 * Polygon of at least three vertices, kept as parallel x and y arrays. A cache of per-edge
 * normals, per-edge projections and bounds is rebuilt by computeCache after construction, after
 * every vertex change and after deserialisation.
 */
package engine.geometry;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;

public final class Polygon extends Shape {

	private static final long serialVersionUID = -1766120855032734576L;
	private static final int MIN_VERTICIES = 3;

	private double[] x;
	private double[] y;

	/**
	 * Transient caches are not serialised; readObject rebuilds them.
	 */
	private transient Vector[] normal;
	private transient double[] maxProjection;

	private transient double minX;
	private transient double minY;
	private transient double maxX;
	private transient double maxY;

	public Polygon() {
		// No empty polygon can be built; construct one from a list or copy an existing one.
		throw new UnsupportedOperationException();
	}

	public Polygon(Polygon copy) {
		// The arrays are cloned, so the copy and the original can be edited independently.
		x = copy.x.clone();
		y = copy.y.clone();
		computeCache();
	}

	public Polygon(List<Vector> list) {
		int size = list.size();
		if (size < MIN_VERTICIES)
			throw new IllegalArgumentException();
		x = new double[size];
		y = new double[size];
		for (int i = 0; i < size; i++) {
			Vector v = list.get(i);
			x[i] = v.getX();
			y[i] = v.getY();
		}
		computeCache();
	}

	private void computeCache() {
		int size = getSize();
		minX = Double.POSITIVE_INFINITY;
		minY = Double.POSITIVE_INFINITY;
		maxX = Double.NEGATIVE_INFINITY;
		maxY = Double.NEGATIVE_INFINITY;
		normal = new Vector[size];
		maxProjection = new double[size];
		for (int i = 0; i < size; i++) {
			if (x[i] < minX)
				minX = x[i];
			if (y[i] < minY)
				minY = y[i];
			if (x[i] > maxX)
				maxX = x[i];
			if (y[i] > maxY)
				maxY = y[i];
			// Wraps the last vertex round to the first, so with 4 vertices edge 3 runs from vertex
			// 3 to vertex 0.
			int next = (i + 1) % size;
			normal[i] = new Vector(x[next] - x[i], y[next] - y[i]).normal().normalise();
			// Dot product of edge i's normal with vertex i, stored per edge.
			maxProjection[i] = normal[i].getX() * x[i] + normal[i].getY() * y[i];
		}
	}

	public int getSize() {
		return x.length;
	}

	public double getX(int i) {
		return x[i];
	}

	public double getY(int i) {
		return y[i];
	}

	public void setX(int i, double x) {
		// Every single-coordinate change rebuilds the whole cache, so setVertex rebuilds it twice.
		this.x[i] = x;
		computeCache();
	}

	public void setY(int i, double y) {
		this.y[i] = y;
		computeCache();
	}

	public Vector getVertex(int i, Vector result) {
		result.set(getX(i), getY(i));
		return result;
	}

	public Vector getVertex(int i) {
		return getVertex(i, new Vector());
	}

	public void setVertex(int i, double x, double y) {
		setX(i, x);
		setY(i, y);
	}

	public void setVertex(int i, Vector vertex) {
		setVertex(i, vertex.getX(), vertex.getY());
	}

	/**
	 * Returns result after setting it from the cached normal, never the cached vector itself.
	 */
	public Vector getNormal(int i, Vector result) {
		result.set(normal[i]);
		return result;
	}

	public Vector getNormal(int i) {
		return getNormal(i, new Vector());
	}

	public double getMaxProjection(int i) {
		return maxProjection[i];
	}

	@Override
	public double getMinX() {
		return minX;
	}

	@Override
	public double getMinY() {
		return minY;
	}

	@Override
	public double getMaxX() {
		return maxX;
	}

	@Override
	public double getMaxY() {
		return maxY;
	}

	/**
	 * Only the vertex arrays are read back; the caches are derived from them here.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
		computeCache();
	}

}
