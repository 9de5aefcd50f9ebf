package game;

import engine.geometry.Circle;
import engine.geometry.Vector;

/**
 * Physics for magrays.
 * 
 */
public class MagrayPhysics {

    /**
     * Computes when a magray will hit a circular metal object.
     * 
     * @param metal The metal object.
     * @param position The magray's initial position.
     * @param direction The magray's direction.
     * @param beamWidth The magray's beam width.
     * @return The time.
     */
    public static double computeTime(Circle metal, Vector position, Vector direction, double beamWidth) {
        // a.t^2 + b.t + c = 0

        double x = position.getX() - metal.getX();
        double y = position.getY() - metal.getY();
        double r = metal.getRadius();

        double dx = direction.getX();
        double dy = direction.getY();
        double dr = beamWidth;

        // The beam is a disc whose radius grows by beamWidth per unit time. Solving |p + d t|^2 =
        // (r + beamWidth t)^2 gives these a, b and c.
        double a = dx * dx + dy * dy - dr * dr;
        double b = 2 * (x * dx + y * dy - r * dr);
        double c = x * x + y * y - r * r;

        // The smaller root is the earliest contact. A negative discriminant (no contact) yields
        // NaN, and a = 0 (speed equal to beamWidth) divides by zero.
        return (-b - Math.sqrt(b * b - 4 * a * c)) / (2 * a);
    }

    /**
     * Computes the normal of a magray's collision with a circular metal object.
     * 
     * @param metal The metal object.
     * @param position The magray's initial position.
     * @param direction The magray's direction.
     * @param time The time when the collision occurred.
     * @return The normalised collision normal.
     */
    public static Vector computeNormal(Circle metal, Vector position, Vector direction, double time) {
        // Offset from the circle's centre to the ray position at the given time, so the normal
        // points outward from the centre.
        double dx = (position.getX() + direction.getX() * time) - metal.getX();
        double dy = (position.getY() + direction.getY() * time) - metal.getY();
        return new Vector(dx, dy).normalise();
    }

}
