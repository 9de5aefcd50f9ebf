package engine.utility;

import engine.geometry.Polygon;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A collection of objects whose position can be rapidly queried.
 * 
 */
public class Space {

    /**
     * The width of a cell in the space.
     */
    private static final int CELL_WIDTH = 256;

    /**
     * The height of a cell in the space.
     */
    private static final int CELL_HEIGHT = 256;

    /**
     * The number of rows in the space.
     */
    private final int rows;

    /**
     * The number of columns in the space.
     */
    private final int cols;

    /**
     * A map of all objects in the space to their most recent bounds.
     */
    private Map<Object, Polygon> all;

    /**
     * A map of all objects in the space by individual cell co-ordinates.
     */
    private Map<Object, Polygon>[][] grid;

    /**
     * A map of all objects in the space which may occupy a cell outside the space.
     */
    private Map<Object, Polygon> outside;

    /**
     * A concrete, non-generic subclass, because Java cannot create an array of a generic type such
     * as Map<Object, Polygon>[][] directly.
     */
    private static class ObjectPolygonHashMap extends HashMap<Object, Polygon> {

        private static final long serialVersionUID = -8752904839878943392L;

    }

    /**
     * Constructs a new space of a certain size.
     * 
     * @param width The width of the space in pixels.
     * @param height The height of the space in pixels.
     */
    public Space(double width, double height) {
        // Cells are 256 pixels square, and partial cells round up. A height of 600 gives
        // ceil(2.34) = 3 rows. A size of zero gives no rows or columns, so every object then lands
        // in outside.
        rows = (int) Math.ceil(height / CELL_HEIGHT);
        cols = (int) Math.ceil(width / CELL_WIDTH);

        all = new ObjectPolygonHashMap();
        grid = new ObjectPolygonHashMap[rows][cols];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                grid[r][c] = new ObjectPolygonHashMap();
            }
        }
        outside = new ObjectPolygonHashMap();
    }

    /**
     * Adds an object to the space, or overwrites its bounds if it is already present.
     * 
     * @param object The object.
     * @param polygon The polygon describing the object's bounds.
     * @return The object's previous polygon if it existed.
     */
    public Polygon putObject(Object object, Polygon polygon) {
        Polygon oldPolygon = null;
        // The old entry is removed first because the new bounds may cover different cells, and
        // stale cells would otherwise keep the object.
        if (all.containsKey(object)) {
            oldPolygon = removeObject(object);
        }

        // removeObject works out which cells to clear from the polygon stored here. It must
        // therefore hold the bounds as they were at insertion, not the caller's polygon, which may
        // have moved since.
        all.put(object, new Polygon(polygon));

        // The cell range is half-open: rows r1 to r2 - 1. For minY 100 and maxY 300, r1 = 0 and r2
        // = ceil(1.17) = 2, giving rows 0 and 1. An edge lying exactly on a cell boundary does not
        // claim the next cell.
        int r1 = (int) Math.floor(polygon.getMinY() / CELL_HEIGHT);
        int r2 = (int) Math.ceil(polygon.getMaxY() / CELL_HEIGHT);
        int c1 = (int) Math.floor(polygon.getMinX() / CELL_WIDTH);
        int c2 = (int) Math.ceil(polygon.getMaxX() / CELL_WIDTH);

        boolean outsideHandled = false;
        // Out-of-range indices, including negative ones, throw and are caught here. The object is
        // then put into outside once, however many of its cells fall off the grid.
        for (int r = r1; r < r2; r++) {
            for (int c = c1; c < c2; c++) {
                try {
                    // Grid cells hold the caller's polygon object, not the one stored in all.
                    // Queries test against it, so after the caller moves it, putObject must be
                    // called again to refresh the cells.
                    grid[r][c].put(object, polygon);
                } catch (ArrayIndexOutOfBoundsException ex) {
                    if (!outsideHandled) {
                        outside.put(object, polygon);
                        outsideHandled = true;
                    }
                }
            }
        }

        return oldPolygon;
    }

    /**
     * Removes an object from the space.
     * 
     * @param object The object to remove.
     * @return The object's old polygon if it existed.
     */
    public Polygon removeObject(Object object) {
        // Returns null when the object was never added, and leaves the grid untouched.
        Polygon polygon = all.remove(object);
        if (polygon == null) {
            return null;
        }

        int r1 = (int) Math.floor(polygon.getMinY() / CELL_HEIGHT);
        int r2 = (int) Math.ceil(polygon.getMaxY() / CELL_HEIGHT);
        int c1 = (int) Math.floor(polygon.getMinX() / CELL_WIDTH);
        int c2 = (int) Math.ceil(polygon.getMaxX() / CELL_WIDTH);

        boolean outsideHandled = false;
        for (int r = r1; r < r2; r++) {
            for (int c = c1; c < c2; c++) {
                try {
                    grid[r][c].remove(object);
                } catch (ArrayIndexOutOfBoundsException ex) {
                    if (!outsideHandled) {
                        outside.remove(object);
                        outsideHandled = true;
                    }
                }
            }
        }

        return polygon;
    }

    /**
     * Finds all objects in the space which intersect a certain polygon.
     * 
     * @param polygon The polygon.
     * @return The set of all objects in the space which intersect the polygon.
     */
    public Set<Object> findObjects(Polygon polygon) {
        // A set, so an object spanning several queried cells is reported once.
        Set<Object> result = new HashSet<>();

        int r1 = (int) Math.floor(polygon.getMinY() / CELL_HEIGHT);
        int r2 = (int) Math.ceil(polygon.getMaxY() / CELL_HEIGHT);
        int c1 = (int) Math.floor(polygon.getMinX() / CELL_WIDTH);
        int c2 = (int) Math.ceil(polygon.getMaxX() / CELL_WIDTH);

        boolean outsideHandled = false;
        for (int r = r1; r < r2; r++) {
            for (int c = c1; c < c2; c++) {
                try {
                    for (Map.Entry<Object, Polygon> e : grid[r][c].entrySet()) {
                        if (Physics.intersects(polygon, e.getValue())) {
                            result.add(e.getKey());
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    // The outside map is scanned at most once per query, however many off-grid
                    // cells the query polygon covers.
                    if (!outsideHandled) {
                        for (Map.Entry<Object, Polygon> e : outside.entrySet()) {
                            if (Physics.intersects(polygon, e.getValue())) {
                                result.add(e.getKey());
                            }
                        }
                        outsideHandled = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Finds all objects in the space which are instances of a certain type which intersect a certain polygon.
     * 
     * @param polygon The polygon.
     * @param type The class of objects to find.
     * @return The set of objects in the space which intersect the polygon.
     */
    @SuppressWarnings("unchecked")
    public <T> Set<T> findObjects(Polygon polygon, Class<T> type) {
        Set<T> result = new HashSet<>();

        int r1 = (int) Math.floor(polygon.getMinY() / CELL_HEIGHT);
        int r2 = (int) Math.ceil(polygon.getMaxY() / CELL_HEIGHT);
        int c1 = (int) Math.floor(polygon.getMinX() / CELL_WIDTH);
        int c2 = (int) Math.ceil(polygon.getMaxX() / CELL_WIDTH);

        boolean outsideHandled = false;
        for (int r = r1; r < r2; r++) {
            for (int c = c1; c < c2; c++) {
                try {
                    for (Map.Entry<Object, Polygon> e : grid[r][c].entrySet()) {
                        // isInstance is checked before the cast, so the unchecked cast to T cannot
                        // fail here.
                        if (type.isInstance(e.getKey()) && Physics.intersects(polygon, e.getValue())) {
                            result.add((T) e.getKey());
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    if (!outsideHandled) {
                        for (Map.Entry<Object, Polygon> e : outside.entrySet()) {
                            if (type.isInstance(e.getKey()) && Physics.intersects(polygon, e.getValue())) {
                                result.add((T) e.getKey());
                            }
                        }
                        outsideHandled = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Finds an object in the space which is an instance of a certain type which intersects a certain polygon.
     * 
     * @param polygon The polygon.
     * @param type The class of object to find.
     * @return The first object in the space which intersects the polygon, or {@code null} if none could be found.
     */
    @SuppressWarnings("unchecked")
    public <T> T findObject(Polygon polygon, Class<T> type) {
        // Returns the first match in row-major cell order. Within a cell, HashMap iteration order
        // decides, so the choice among several matches is unspecified.
        int r1 = (int) Math.floor(polygon.getMinY() / CELL_HEIGHT);
        int r2 = (int) Math.ceil(polygon.getMaxY() / CELL_HEIGHT);
        int c1 = (int) Math.floor(polygon.getMinX() / CELL_WIDTH);
        int c2 = (int) Math.ceil(polygon.getMaxX() / CELL_WIDTH);

        boolean outsideHandled = false;
        for (int r = r1; r < r2; r++) {
            for (int c = c1; c < c2; c++) {
                try {
                    for (Map.Entry<Object, Polygon> e : grid[r][c].entrySet()) {
                        if (type.isInstance(e.getKey()) && Physics.intersects(polygon, e.getValue())) {
                            return (T) e.getKey();
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    if (!outsideHandled) {
                        for (Map.Entry<Object, Polygon> e : outside.entrySet()) {
                            if (type.isInstance(e.getKey()) && Physics.intersects(polygon, e.getValue())) {
                                return (T) e.getKey();
                            }
                        }
                        outsideHandled = true;
                    }
                }
            }
        }

        return null;
    }

}
