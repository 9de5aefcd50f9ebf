/*
 * Unit tests for the geometry classes and the utilities built on them: polygon normals, in-place
 * transforms, rectangle growth, tolerant comparisons, equality with hashing, serialization, the
 * spatial index and ray timing. Several checks depend on the vertex order from Rectangle.toPolygon
 * and on rotation about the origin.
 */
package engine.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import engine.utility.Geometry;
import engine.utility.Rough;
import engine.utility.Space;
import engine.utility.Transform;

import game.MagrayPhysics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

import org.junit.jupiter.api.Test;

class GeometryTest {

	/**
	 * Every edge normal points away from the polygon's middle.
	 */
	private static void assertNormalsPointOut(Polygon polygon) {
		// A positive dot product between normal i and the direction from the middle to vertex i
		// means the normal faces away from the middle. The second assertion checks that the stored
		// maximum projection for edge i equals the normal's dot product with vertex i.
		Vector mid = polygon.getMid();
		for (int i = 0; i < polygon.getSize(); i++) {
			Vector out = polygon.getVertex(i).subtract(mid);
			assertTrue(polygon.getNormal(i).dot(out) > 0, "edge " + i);
			assertEquals(polygon.getNormal(i).dot(polygon.getVertex(i)), polygon.getMaxProjection(i), 1e-9);
		}
	}

	@Test
	void polygonsFromRectanglesAndCirclesHaveOutwardUnitNormals() {
		// Position (10, 20) and size (30, 40) give x from 10 to 40 and y from 20 to 60, so midX is
		// 25 and maxY is 60.
		Polygon box = new Rectangle(new Vector(10, 20), new Vector(30, 40)).toPolygon();
		assertNormalsPointOut(box);
		assertEquals(1.0, box.getNormal(0).magnitudeSquared(), 1e-12);
		assertEquals(25.0, box.getMidX(), 1e-12);
		assertEquals(60.0, box.getMaxY(), 1e-12);
		assertNormalsPointOut(new Circle(5, 5, 3).toPolygon(8));
	}

	@Test
	void transformsChangeShapesInPlace() {
		Point point = new Point(10, 0);
		// Rotation is about the origin: (10, 0) turned by π/2 becomes (0, 10). Rough.equal absorbs
		// the small rounding error in cos(π/2).
		Transform.rotate(point, Math.PI / 2);
		assertTrue(Rough.equal(point.getX(), 0) && Rough.equal(point.getY(), 10));
		Line line = new Line(1, 0, 0, 2);
		// (1, 0) to (0, 2) turned by π becomes (-1, 0) to (0, -2).
		Transform.rotate(line, Math.PI);
		assertEquals(-1.0, line.getX1(), 1e-9);
		assertEquals(-2.0, line.getY2(), 1e-9);
		Circle circle = new Circle(0, 4, 2);
		// The centre (0, 4) moves to (-4, 0), and the radius is left unchanged.
		Transform.rotate(circle, Math.PI / 2);
		assertEquals(-4.0, circle.getX(), 1e-9);
		assertEquals(2.0, circle.getRadius(), 0.0);
		Polygon polygon = new Rectangle(1, 1, 2, 2).toPolygon();
		// The corners (1,1), (1,3), (3,3) and (3,1) map to (-1,1), (-3,1), (-3,3) and (-1,3), so
		// minX is -3, and the recomputed normals still point out.
		Transform.rotate(polygon, Math.PI / 2);
		assertEquals(-3.0, polygon.getMinX(), 1e-9);
		assertNormalsPointOut(polygon);
		assertThrows(UnsupportedOperationException.class, () -> Transform.rotate(new Rectangle(0, 0, 1, 1), 1.0));
		Rectangle rectangle = new Rectangle(10, 10, 4, 4);
		// Scaling multiplies the corner as well as the size: (10, 10, 4, 4) becomes (20, 20, 8,
		// 8), and the translation then moves x to 19.
		Transform.scale(rectangle, 2, 2);
		Transform.translate(rectangle, new Vector(-1, 1));
		assertEquals(19.0, rectangle.getX(), 0.0);
		assertEquals(8.0, rectangle.getWidth(), 0.0);
		Point sheared = new Point(2, 3);
		// With shear factors (1, 0), x gains 1 × y: 2 + 3 = 5.
		Transform.shear(sheared, 1, 0);
		assertEquals(5.0, sheared.getX(), 0.0);
		assertThrows(UnsupportedOperationException.class, () -> Transform.scale(new Circle(), 2, 2));
	}

	@Test
	void rectanglesGrowToTakeInPointsAndContainTheirEdges() {
		Rectangle bounds = new Rectangle(0, 0, 10, 10);
		// minX becomes min(0, -5) = -5 and maxX stays 10, so the width is 15; minY stays 0 and
		// maxY becomes 20, so the height is 20.
		bounds.add(new Point(-5, 20));
		assertEquals(-5.0, bounds.getX(), 0.0);
		assertEquals(15.0, bounds.getWidth(), 0.0);
		assertEquals(20.0, bounds.getHeight(), 0.0);
		// (10, 20) is the grown rectangle's bottom-right corner and counts as inside; half a unit
		// beyond it does not.
		assertTrue(Geometry.pointIntersectsRectangle(new Point(10, 20), bounds));
		assertFalse(Geometry.pointIntersectsRectangle(new Point(10.5, 20.5), bounds));
	}

	@Test
	void roughComparisonsHaveATolerance() {
		// A difference of EPSILON / 2 is equal and a full EPSILON is not. A gap of 0.0005 is still
		// inside the tolerance for less and lessEqual, and infinity must compare equal to itself.
		assertTrue(Rough.equal(1.0, 1.0 + Rough.EPSILON / 2));
		assertFalse(Rough.equal(1.0, 1.0 + Rough.EPSILON));
		assertTrue(Rough.equal(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY));
		assertFalse(Rough.less(1.0, 1.0005));
		assertTrue(Rough.lessEqual(1.0005, 1.0));
		assertTrue(Rough.greater(1.0 + Rough.EPSILON, 1.0));
	}

	@Test
	void equalShapesHashAlike() {
		// Shapes compare doubles with ==, so 0.0 and -0.0 are equal, and HashCode maps both to
		// zero bits so their hashes also match.
		assertEquals(new Circle(0.0, 1, 2), new Circle(-0.0, 1, 2));
		assertEquals(new Circle(0.0, 1, 2).hashCode(), new Circle(-0.0, 1, 2).hashCode());
		assertEquals(new Line(0.0, 0, 1, 1).hashCode(), new Line(-0.0, 0, 1, 1).hashCode());
		// Lines are directed: swapping the endpoints gives a different line.
		assertFalse(new Line(0, 0, 1, 1).equals(new Line(1, 1, 0, 0)));
	}

	@Test
	void polygonsKeepTheirNormalsThroughSerialization() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			// A polygon written out and read back must still have outward normals and the same
			// bounds.
			out.writeObject(new Rectangle(0, 0, 2, 2).toPolygon());
		}
		Polygon copy = (Polygon) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertNormalsPointOut(copy);
		assertEquals(2.0, copy.getMaxX(), 0.0);
	}

	@Test
	void spaceFindsObjectsByPlaceAndTypeInsideAndOutsideItsGrid() {
		// The grid covers 512 × 512, yet "far" at 600 lies outside it and is still found at 803.
		Space space = new Space(512, 512);
		Polygon moving = new Rectangle(10, 10, 20, 20).toPolygon();
		space.putObject("a", moving);
		space.putObject(1, new Rectangle(300, 300, 20, 20).toPolygon());
		space.putObject("far", new Rectangle(600, 600, 20, 20).toPolygon());
		// Only "a" (10 to 30) overlaps 0 to 100; the Integer-keyed object at 300 does not.
		assertEquals(Set.of("a"), space.findObjects(new Rectangle(0, 0, 100, 100).toPolygon()));
		assertEquals(Set.of(1), space.findObjects(new Rectangle(0, 0, 400, 400).toPolygon(), Integer.class));
		assertEquals("far", space.findObject(new Rectangle(590, 590, 20, 20).toPolygon(), String.class));
		// The query starts at x = 30, exactly on the right edge of "a", and touching does not
		// count as a hit.
		assertNull(space.findObject(new Rectangle(30, 10, 5, 5).toPolygon(), String.class));
		// The polygon is moved in place, so it must be stored again under the same key; after
		// that, its old place no longer reports it.
		Transform.translate(moving, 290, 290);
		space.putObject("a", moving);
		assertNull(space.findObject(new Rectangle(0, 0, 100, 100).toPolygon(), String.class));
		assertEquals(Set.of("a", 1), space.findObjects(new Rectangle(295, 295, 10, 10).toPolygon()));
		space.removeObject("a");
		assertEquals(Set.of(1), space.findObjects(new Rectangle(295, 295, 10, 10).toPolygon()));
	}

	@Test
	void magRaysHitTheNearSideOfMetal() {
		Circle metal = new Circle(70, 0, 40);
		// The ray starts at the origin heading along +x toward a circle centred at (70, 0) with
		// radius 40. The test expects a time of 20 and a normal facing back along the ray, on the
		// near side. The ray along (-1, 5) misses, so the time is NaN.
		double time = MagrayPhysics.computeTime(metal, new Vector(), new Vector(1, 0), 0.5);
		assertEquals(20.0, time, 1e-9);
		Vector normal = MagrayPhysics.computeNormal(metal, new Vector(), new Vector(1, 0), time);
		assertEquals(-1.0, normal.getX(), 1e-9);
		assertTrue(Double.isNaN(MagrayPhysics.computeTime(metal, new Vector(), new Vector(-1, 5), 0.0)));
	}

}
