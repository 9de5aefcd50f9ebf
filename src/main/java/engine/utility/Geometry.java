package engine.utility;

import engine.geometry.Point;
import engine.geometry.Rectangle;

/**
 * Provide basic 2D geometry functions. This class allows for the testing a
 * geometrical object against another. Possible Collisions include that between a
 * vector point with a box, etc.
 *
 */
public class Geometry {
    /**
     * Checks if a point intersects with a rectangle.
     * @param  p point
     * @param  r rectangle
     * @return true iff the point collides with the rectangle
     * @see    engine.geometry.Point
     * @see    engine.geometry.Rectangle
     */
    public static final boolean pointIntersectsRectangle(Point p, Rectangle r) {
        // Points on the edges count as inside: only strictly smaller or strictly larger
        // coordinates are rejected, so a point at exactly x + width returns true.
        if(p.getX() < r.getX())                  return false;
        if(p.getY() < r.getY())                  return false;
        if(p.getX() > (r.getX() + r.getWidth())) return false;
        if(p.getY() > (r.getY() + r.getHeight())) return false;
        return true;
    }

    /**
     * This private constructor exists to prevent instantiation.
     */
    private Geometry() {
        throw new UnsupportedOperationException();
    }
}
