package engine.utility;

import engine.geometry.Polygon;
import engine.geometry.Vector;

import game.terrain.Block;

/**
 * Provide API for basic physics calculations. This class provides
 * a set of static methods for checking for intersections between
 * Blocks and/or Polygons.
 *
 */
 
public class Physics {
	/**
	 * Check if a polygon intersects with any collidable blocks
	 *
	 * @param  level The 2D array of blocks specifying world geometry
	 * @param  poly A polygon to test for collision
	 * @return     A value telling as to whether or not the
	 *             polygon collided with some block of the level
	 */
	public static boolean intersects(Block[][] level,Polygon poly) {
		// Shift polygon vertices into block coordinates.
		int minX = (int)Math.floor(poly.getMinX() / Block.WIDTH);
		// Coordinates are divided by the 32-unit cell size. Floor on the minimum and ceil on the
		// maximum widen the range to cover partly overlapped cells. Example: minY 40 gives row 1
		// and maxY 70 gives ceil(2.19) = 3, so rows 1 and 2 are scanned.
		int minY = (int)Math.floor(poly.getMinY() / Block.HEIGHT);
		int maxX = (int)Math.ceil(poly.getMaxX() / Block.WIDTH);
		int maxY = (int)Math.ceil(poly.getMaxY() / Block.HEIGHT);
		
		// Clamp invalid coordinates.
		if(minX < 0) minX = 0;
		else if (minX > level[0].length) minX = level[0].length;
		if(minY < 0) minY = 0;
		else if (minY > level.length) minY = level.length;
		// Upper bounds may equal the array length because the loops stop before max. level[0]
		// assumes at least one row and rows of equal length.
		if(maxX < 0) maxX = 0;
		else if (maxX > level[0].length) maxX = level[0].length;
		if(maxY < 0) maxY = 0;
		else if (maxY > level.length) maxY = level.length;
		
		// Just check every box near the polygon.
		for(int j=minY;j<maxY;j++) {
			for(int i=minX;i<maxX;i++) {
				// Blocks with a null polygon fall through, because the polygon overload returns
				// false for null.
				if(Physics.intersects(level[j][i].getPolygon(),poly)) {
					return true;
				}
			}
		}
		return false;
	}
		
	/**
	 * Check if two polygons intersect
	 *
	 * @param  p1 A convex polygon to test for collision
	 * @param  p2 A convex polygon to test for collision
	 * @return     A value telling as to whether or not the
	 *             polygons intersect
	 */
	public static boolean intersects(Polygon p1,Polygon p2) {
		
		// A null polygon on either side counts as no collision rather than an error.
		if(p1 == null || p2 == null) return false;
		
		{//p1 projections
			// Separating-axis test on every face normal of both polygons. One separating axis is
			// enough to report no intersection, which is why p1 and p2 must be convex.
			int s = p1.getSize();
			for(int i=0;i<s;i++) {
				Vector n = p1.getNormal(i);
				double p1_max = p1.getMaxProjection(i);
				double p2_min = Physics.minProjection(p2,n);
				
				// lessEqual makes faces touching within EPSILON count as separated, so resting
				// contact is not an intersection.
				if(Rough.lessEqual(p1_max,p2_min))
					return false;
			}
		}
		
		{//p2 projections
			int s = p2.getSize();
			for(int i=0;i<s;i++) {
				Vector n = p2.getNormal(i);
				double p2_max = p2.getMaxProjection(i);
				double p1_min = Physics.minProjection(p1,n);
				
				if(Rough.lessEqual(p2_max,p1_min))
					return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns negative infinity for a polygon with no vertices. minProjection likewise returns
	 * positive infinity.
	 */
	public static double maxProjection(Polygon p,Vector n) {
		double max_proj = Double.NEGATIVE_INFINITY;
		int s = p.getSize();
		Vector vec = new Vector();
		for(int i=0;i<s;i++) {
			double proj = p.getVertex(i,vec).dot(n);
			if(proj > max_proj)
				max_proj = proj;
		}
		return max_proj;
	}
	
	public static double minProjection(Polygon p,Vector n) {
		double min_proj = Double.POSITIVE_INFINITY;
		int s = p.getSize();
		Vector vec = new Vector();
		for(int i=0;i<s;i++) {
			double proj = p.getVertex(i,vec).dot(n);
			if(proj < min_proj)
				min_proj = proj;
		}
		return min_proj;
	}

	/**
	 * The mode is static, so setPhysicsMode changes behaviour for every later call to move.
	 */
	static PhysicsMode physicsMode = new PhysicsDan();
	public static void setPhysicsMode(PhysicsMode mode) {
		physicsMode = mode;
	}

	public static Vector move(Block[][] level, Polygon pos,Vector vel) {
		return Physics.physicsMode.move(level,pos,vel);
	}
}
