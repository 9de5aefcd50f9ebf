package engine.utility;

import engine.geometry.Circle;
import engine.geometry.Line;
import engine.geometry.Point;
import engine.geometry.Polygon;
import engine.geometry.Rectangle;
import engine.geometry.Shape;
import engine.geometry.Vector;

/**
 * A class for performing transformations on individual shapes.
 * 
 */
public final class Transform {

    /**
     * Translates a shape.
     * 
     * @param shape The shape.
     * @param vector The vector to translate by.
     */
    public static void translate(Shape shape, Vector vector) {
        translate(shape, vector.getX(), vector.getY());
    }

    /**
     * Translates a shape.
     * 
     * @param shape The shape.
     * @param x The number of pixels to translate the shape by on the X axis.
     * @param y The number of pixels to translate the shape by on the Y axis.
     */
    public static void translate(Shape shape, double x, double y) {
        // The shape is changed in place. Rectangles and circles only have their origin moved, and
        // their size is kept.
        if (shape instanceof Point) {
            Point point = (Point) shape;
            point.setX(point.getX() + x);
            point.setY(point.getY() + y);
        } else if (shape instanceof Line) {
            Line line = (Line) shape;
            line.setX1(line.getX1() + x);
            line.setY1(line.getY1() + y);
            line.setX2(line.getX2() + x);
            line.setY2(line.getY2() + y);
        } else if (shape instanceof Rectangle) {
            Rectangle rectangle = (Rectangle) shape;
            rectangle.setX(rectangle.getX() + x);
            rectangle.setY(rectangle.getY() + y);
        } else if (shape instanceof Circle) {
            Circle circle = (Circle) shape;
            circle.setX(circle.getX() + x);
            circle.setY(circle.getY() + y);
        } else if (shape instanceof Polygon) {
            Polygon polygon = (Polygon) shape;
            int size = polygon.getSize();
            for (int i = 0; i < size; i++) {
                polygon.setVertex(i, polygon.getX(i) + x, polygon.getY(i) + y);
            }
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Scales a shape.
     * 
     * @param shape The shape.
     * @param vector The vector to scale by.
     */
    public static void scale(Shape shape, Vector vector) {
        scale(shape, vector.getX(), vector.getY());
    }

    /**
     * Scales a shape.
     * 
     * @param shape The shape.
     * @param x The ratio to scale the shape by on the X axis.
     * @param y The ratio to scale the shape by on the Y axis.
     */
    public static void scale(Shape shape, double x, double y) {
        // Scaling is about (0, 0), not about the shape's centre. A point at (10, 5) scaled by 2
        // and 2 becomes (20, 10). Circles are not handled and throw.
        if (shape instanceof Point) {
            Point point = (Point) shape;
            point.setX(point.getX() * x);
            point.setY(point.getY() * y);
        } else if (shape instanceof Line) {
            Line line = (Line) shape;
            line.setX1(line.getX1() * x);
            line.setY1(line.getY1() * y);
            line.setX2(line.getX2() * x);
            line.setY2(line.getY2() * y);
        } else if (shape instanceof Rectangle) {
            Rectangle rectangle = (Rectangle) shape;
            // Position is scaled along with size. A rectangle at (10, 10) of width 4, scaled by 2,
            // ends at (20, 20) with width 8.
            rectangle.setX(rectangle.getX() * x);
            rectangle.setY(rectangle.getY() * y);
            rectangle.setWidth(rectangle.getWidth() * x);
            rectangle.setHeight(rectangle.getHeight() * y);
        } else if (shape instanceof Polygon) {
            Polygon polygon = (Polygon) shape;
            int size = polygon.getSize();
            for (int i = 0; i < size; i++) {
                polygon.setVertex(i, polygon.getX(i) * x, polygon.getY(i) * y);
            }
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Shears a shape.
     * 
     * @param shape The shape.
     * @param vector The vector to shear by.
     */
    public static void shear(Shape shape, Vector vector) {
        shear(shape, vector.getX(), vector.getY());
    }

    /**
     * Shears a shape.
     * 
     * @param shape The shape.
     * @param x The amount by which the shape is sheared along the X axis.
     * @param y The amount by which the shape is sheared along the Y axis.
     */
    public static void shear(Shape shape, double x, double y) {
        if (shape instanceof Point) {
            Point point = (Point) shape;
            // Both new coordinates are computed from the old ones before being set together.
            // Setting X first would make Y use the sheared X. Shearing (2, 3) by x = 1, y = 0
            // gives (5, 3).
            point.set(point.getX() + x * point.getY(), point.getY() + y * point.getX());
        } else if (shape instanceof Line) {
            Line line = (Line) shape;
            line.setStart(line.getX1() + x * line.getY1(), line.getY1() + y * line.getX1());
            line.setEnd(line.getX2() + x * line.getY2(), line.getY2() + y * line.getX2());
        } else if (shape instanceof Polygon) {
            Polygon polygon = (Polygon) shape;
            int size = polygon.getSize();
            for (int i = 0; i < size; i++) {
                // setVertex takes both values at once, so each vertex is sheared from its original
                // coordinates. Rectangles and circles throw, since shearing would not keep their
                // form.
                polygon.setVertex(i, polygon.getX(i) + x * polygon.getY(i), polygon.getY(i) + y * polygon.getX(i));
            }
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Rotates a shape.
     * 
     * @param shape The shape.
     * @param angle The angle to rotate the shape by.
     */
    public static void rotate(Shape shape, double angle) {
        // Rotation is about (0, 0), in radians, in the same sense as RenderTarget.transformRotate:
        // +x turns toward +y, so (10, 0) by pi / 2 becomes (0, 10). A circle's centre turns.
        // Rectangles throw, since rotating would not keep them axis-aligned.
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        if (shape instanceof Point) {
            Point point = (Point) shape;
            point.set(point.getX() * cos - point.getY() * sin, point.getX() * sin + point.getY() * cos);
        } else if (shape instanceof Line) {
            Line line = (Line) shape;
            line.setStart(line.getX1() * cos - line.getY1() * sin, line.getX1() * sin + line.getY1() * cos);
            line.setEnd(line.getX2() * cos - line.getY2() * sin, line.getX2() * sin + line.getY2() * cos);
        } else if (shape instanceof Circle) {
            Circle circle = (Circle) shape;
            circle.setCentre(circle.getX() * cos - circle.getY() * sin, circle.getX() * sin + circle.getY() * cos);
        } else if (shape instanceof Polygon) {
            Polygon polygon = (Polygon) shape;
            int size = polygon.getSize();
            for (int i = 0; i < size; i++) {
                polygon.setVertex(i, polygon.getX(i) * cos - polygon.getY(i) * sin, polygon.getX(i) * sin + polygon.getY(i) * cos);
            }
        } else {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Class cannot be constructed because it only has static members.
     */
    private Transform() {
        // Throws even if invoked through reflection.
        throw new UnsupportedOperationException();
    }

}
