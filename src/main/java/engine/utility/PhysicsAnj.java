package engine.utility;

import engine.geometry.Polygon;
import engine.geometry.Vector;

import game.terrain.Block;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public class PhysicsAnj implements PhysicsMode {
	public static class Collision {
		static class Intersect {
			double angle;
			Vector vect;
			Intersect(double angle, Vector vect){
				this.angle = angle;
				this.vect = vect;
			}
		}
		static class CollisionIter {
			Iterator<Intersect> iter;
			boolean state;
			CollisionIter(Collision collision){
				iter = collision.intersects.iterator();
				state = collision.wrap;
			}
			/**
			 * Each boundary toggles whether its collision is active, starting from that
			 * collision's wrap state.
			 */
			boolean next(){
				iter.next();
				state = ! state;
				return state;
			}
		}
		static class MergeableIntersect implements Comparable<MergeableIntersect> {
			Intersect intersect;
			CollisionIter iter;
			public MergeableIntersect(Intersect intersect, CollisionIter iter){
				this.intersect = intersect;
				this.iter = iter;
			}
			public int compareTo(MergeableIntersect other){
					return Double.compare(this.intersect.angle,other.intersect.angle);
			}
		}
		boolean wrap = false;
		ArrayList<Intersect> intersects = new ArrayList<Intersect>();
		/**
		 * Returns len itself when its direction isn't blocked. Otherwise returns the nearer end
		 * of the blocked run that holds that direction, at len's length, or null when every
		 * direction is blocked.
		 */
		public Vector closest(Vector len) {
			if (intersects.isEmpty())
				return wrap ? null : len;
			double key = map(new Vector(len).normalise());
			// The run that holds the key starts at the last boundary below it, or wraps round
			// from the last boundary of all.
			boolean state = wrap;
			Intersect before = intersects.get(intersects.size() - 1);
			Intersect after = intersects.get(0);
			for (Intersect i : intersects) {
				if (i.angle > key) {
					after = i;
					break;
				}
				// A direction on a boundary only touches, so it isn't blocked.
				if (i.angle == key)
					return len;
				before = i;
				state = !state;
			}
			if (!state)
				return len;
			Vector nearer = before.vect.dot(len) >= after.vect.dot(len) ? before.vect : after.vect;
			return new Vector(nearer).multiply(Math.sqrt(len.magnitudeSquared()));
		}
		/**
		 * Turns a unit direction into one sortable key. When x > 0 the key is 1 - y, in 0..2.
		 * Otherwise it is y - 1, in -2..0. Example: (1,0) gives 1 and (-1,0) gives -1.
		 */
		private static double map(Vector vect) {
			if (vect.getX() > 0)
				return 1 - vect.getY();
			else
				return vect.getY() - 1;
		}
		/**
		 * Sweeps all boundaries in key order while counting active collisions. Union is active
		 * when at least one collision is; intersection only when all are. A boundary is kept only
		 * where the combined state flips.
		 */
		static Collision merge(ArrayList<Collision> collisions, boolean union) {
			ArrayList<MergeableIntersect> intersects = new ArrayList<Collision.MergeableIntersect>();
			// Starts as the number of collisions already active at the lowest key, before any
			// boundary is passed.
			int collisionsCount = 0;
			for (Collision c : collisions) {
				CollisionIter j = new CollisionIter(c);
				if (c.wrap)
					collisionsCount++;
				for (Intersect i : c.intersects) {
					intersects.add(new MergeableIntersect(i,j));
				}
			}
			Collections.sort(intersects);
			boolean wrap;
			if (union)
				wrap = (collisionsCount > 0);
			else
				wrap = (collisionsCount == collisions.size());
			Collision result = new Collision(wrap);
			for (MergeableIntersect i : intersects) {
				boolean state = i.iter.next();
				if (state)
					collisionsCount++;
				else
					collisionsCount--;
				boolean wrapOld = wrap;
				if (union)
					wrap = (collisionsCount > 0);
				else
					wrap = (collisionsCount == collisions.size());
				if (wrap != wrapOld) {
					result.intersects.add(i.intersect);
				}
			}
			return result;
		}
		public Collision(boolean wrap) {
			this.wrap = wrap;
		}
		public Collision(Vector sum, Vector length, boolean greater) {
			double m1 = map(sum);
			double m2 = map(length);
			if (m1 <= m2) {
				intersects.add(new Intersect(m1,sum));
				intersects.add(new Intersect(m2,length));
			} else {
				intersects.add(new Intersect(m2,length));
				intersects.add(new Intersect(m1,sum));
			}
			if ((m2 + 1) < m1 || (greater && (m2 < (m1 + 1))))
				wrap = true;
		}
	}
	/*
	 * Given a ray n and distance d, return the intersection of the positive
	 * x-axis in a direction of travel v
	 */
	public static Collision axisCollision(Vector n,double d,Vector v){
		double cSqr = v.magnitudeSquared();
		double bSqr = d*d;
		double aSqr = cSqr - bSqr;
		// When the speed is at most the distance there are no boundary directions. The axis is
		// then active everywhere if already overlapping (d < 0) and nowhere otherwise. Example: v
		// = (3,4) and d = 5 give aSqr 0.
		if (aSqr <= 0)
			return new Collision(d < 0);
		double c = Math.sqrt(cSqr);
		double a = d;
		double b = Math.sqrt(aSqr);
		Vector sum = new Vector(( - a )*n.getX() + (  b  )*n.getY(), ( - a )*n.getY() + ( - b )*n.getX());
		Vector length = new Vector(( - a )*n.getX() + ( - b )*n.getY(), ( - a )*n.getY() + (  b  )*n.getX());
		// Dividing by c makes both vectors unit length whenever n is a unit normal, since |(-a,
		// b)| = c. Example: d = 3, v = (3,4) gives a 3, b 4, c 5. Dividing by -c turns them to the
		// boundaries where u.n = d/c, where moving c along u closes the gap d.
		sum.divide(-c);
		length.divide(-c);
		return new Collision(sum,length,d < 0);
	}
	public static Collision shapeCollision(Polygon s, Polygon d, Vector v){
		Vector n = new Vector();
		ArrayList<Collision> collisions = new ArrayList<Collision>();
		int dSize = d.getSize();
		for (int i = 0; i < dSize; i++){
			d.getNormal(i,n);
			double dist = Physics.minProjection(s, n) - Physics.maxProjection(d, n);
			collisions.add(axisCollision(n,dist,v));
		}
		int sSize = s.getSize();
		for (int i = 0; i < sSize; i++){
			s.getNormal(i,n);
			n.flip();
			// s's normals are flipped so that dist is measured in the same sense as for d's
			// normals.
			double dist = Physics.minProjection(s, n) - Physics.maxProjection(d, n);
			collisions.add(axisCollision(n,dist,v));
		}
		// All axes must overlap for the two shapes to touch, hence intersection.
		return Collision.merge(collisions, false);
	}
	public static Collision allCollision(Block[][] s, Polygon d, Vector v){
		ArrayList<Collision> collisions = new ArrayList<Collision>();
		for (Block[] bi : s) {
			for (Block b : bi) {
				if (b.getPolygon() != null)
					collisions.add(shapeCollision(b.getPolygon(),d,v));
			}
		}
		// Hitting any block counts, hence union.
		return Collision.merge(collisions, true);
	}
	/**
	 * Surfaces closer than this share of the step count as touched when the slide is chosen.
	 */
	private static final double CONTACT = 1.0 / 32.0;
	/**
	 * Halving the unknown part of the step this often leaves a gap to the surface hit under
	 * Rough's tolerance of the CONTACT share, so the slide found there lies along that surface.
	 */
	private static final int HALVINGS = 15;
	/**
	 * The blocks within one cell of the box that the polygon sweeps with the velocity, so that
	 * allCollision need not test the whole level.
	 */
	private static Block[][] near(Block[][] level, Polygon position, Vector velocity) {
		int r1 = Math.max(0, (int)Math.floor(Math.min(position.getMinY(), position.getMinY() + velocity.getY()) / Block.HEIGHT) - 1);
		int r2 = Math.max(r1, Math.min(level.length, (int)Math.floor(Math.max(position.getMaxY(), position.getMaxY() + velocity.getY()) / Block.HEIGHT) + 2));
		int c1 = Math.max(0, (int)Math.floor(Math.min(position.getMinX(), position.getMinX() + velocity.getX()) / Block.WIDTH) - 1);
		int c2 = Math.max(c1, Math.min(level[0].length, (int)Math.floor(Math.max(position.getMaxX(), position.getMaxX() + velocity.getX()) / Block.WIDTH) + 2));
		Block[][] near = new Block[r2 - r1][];
		for (int r = r1; r < r2; r++)
			near[r - r1] = Arrays.copyOfRange(level[r], Math.min(c1, level[r].length), Math.min(c2, level[r].length));
		return near;
	}
	/**
	 * Moves as far along the velocity as is free, then turns the velocity along the surface it
	 * touched and spends the rest of the step on it, as PhysicsDan does, in at most two passes.
	 * The velocity keeps only its part along that surface, and none when it is square to it, so a
	 * body resting on a floor neither builds up speed into it nor drifts.
	 */
	public Vector move(Block[][] level, Polygon position, Vector velocity) {
		Block[][] near = near(level, position, velocity);
		double timeToGo = 1.0;
		for (int count = 0; count < 2; count++) {
			Vector step = new Vector(velocity).multiply(timeToGo);
			if (allCollision(near, position, step).closest(step) == step) {
				Transform.translate(position, step);
				return null;
			}
			double free = 0.0, blocked = 1.0;
			for (int i = 0; i < HALVINGS; i++) {
				double half = (free + blocked) / 2.0;
				step.set(velocity).multiply(timeToGo * half);
				if (allCollision(near, position, step).closest(step) == step)
					free = half;
				else
					blocked = half;
			}
			Transform.translate(position, step.set(velocity).multiply(timeToGo * free));
			timeToGo -= timeToGo * free;
			step.set(velocity).multiply(CONTACT);
			Vector slide = allCollision(near, position, step).closest(step);
			if (slide == null || Rough.lessEqual(slide.dot(velocity) / Math.sqrt(slide.magnitudeSquared() * velocity.magnitudeSquared()), 0.0)) {
				velocity.set(0.0, 0.0);
				return null;
			}
			velocity.project(slide);
		}
		return null;
	}

}
