/*
 * Moves a polygon through a grid of blocks by a swept separating-axis test. getCollision finds,
 * for one block polygon, the fraction of the velocity at which the mover first touches it and the
 * cone of contact normals there. move gathers these over nearby blocks, advances to the earliest
 * contact, turns the velocity along the touched surface and spends the remaining time in a second
 * pass. move changes position and velocity in place, and every path returns null.
 */
package engine.utility;

import engine.geometry.Polygon;
import engine.geometry.Vector;

import game.terrain.Block;

import java.util.LinkedList;
import java.util.List;

public class PhysicsDan implements PhysicsMode {
	/**
	 * Time of contact, in multiples of the velocity, plus the two ends of the cone of contact
	 * normals, ordered by the sign of their cross product.
	 */
	public static class Collision {
		double time;
		Vector mostClockwise;
		Vector mostAntiClockwise;

		public Collision(double time, Vector a, Vector b) {
			this.time = time;
			if(a.cross(b) > 0) {
				this.mostClockwise = b;
				this.mostAntiClockwise = a;
			} else {
				this.mostClockwise = a;
				this.mostAntiClockwise = b;
			}
		}

		/**
		 * Widens the cone to cover both, keeping whichever end lies further out on each side;
		 * intersection below narrows it instead.
		 */
		public void union(Collision c) {
			if(this.mostClockwise.cross(c.mostClockwise) > 0) {
				this.mostClockwise = c.mostClockwise;
			}
			if(this.mostAntiClockwise.cross(c.mostAntiClockwise) < 0) {
				this.mostAntiClockwise = c.mostAntiClockwise;
			}
		}

		public void intersection(Collision c) {
			if(this.mostClockwise.cross(c.mostClockwise) < 0) {
				this.mostClockwise = c.mostClockwise;
			}
			if(this.mostAntiClockwise.cross(c.mostAntiClockwise) > 0) {
				this.mostAntiClockwise = c.mostAntiClockwise;
			}
		}

		public Vector getBestNormal(Vector velocity) {
			if(this.mostClockwise.dot(velocity) >
					this.mostAntiClockwise.dot(velocity)) {
				return this.mostClockwise;
			} else {
				return this.mostAntiClockwise;
			}
		}

	}

	public Collision getCollision(Polygon Static, Polygon dynamic,
			Vector dynamicVel) {

		Vector backVelocity = new Vector(dynamicVel).flip().normalise();

		List<Collision> frontFaces = new LinkedList<>();
		List<Collision> backFaces = new LinkedList<>();
		List<Collision> zeroFaces = new LinkedList<>();

		Vector n = new Vector();
		for(int i = 0, size1 = Static.getSize(); i < size1; i++) {
			n = Static.getNormal(i);

			// Gap along this face normal; divided by the speed along the normal it gives the entry
			// or exit time. Example: gap -2 at speed -4 gives 0.5, half the velocity.
			double nDistance = Static.getMaxProjection(i)
					- Physics.minProjection(dynamic, n);
			double nVelocity = dynamicVel.dot(n);
			double nTime = nDistance / nVelocity;

			// A face touched with no motion along it gives no usable time, so it only widens the
			// normal cone later.
			if( Rough.equal(nDistance, 0.0)
					&& Rough.equal(nVelocity, 0.0) ) {
				zeroFaces.add(new Collision(Double.NaN,new Vector(n),backVelocity));
			} else if (Double.compare(nVelocity,0) < 0) { // If we're moving into the face
				frontFaces.add(new Collision(nTime,new Vector(n),backVelocity));
			} else if (Double.compare(nVelocity,0) >= 0){
				backFaces.add(new Collision(nTime,new Vector(n),backVelocity));
			}
		}
		for(int i = 0, size2 = dynamic.getSize(); i < size2; i++) {
			n = dynamic.getNormal(i);

			double nDistance = dynamic.getMaxProjection(i)
					- Physics.minProjection(Static, n);
			n.flip(); // flip now that we've done projections.
			double nVelocity = dynamicVel.dot(n);
			double nTime = nDistance / nVelocity;
			if( Rough.equal(nDistance, 0.0)
					&& Rough.equal(nVelocity, 0.0) ) {
				zeroFaces.add(new Collision(Double.NaN,new Vector(n),backVelocity));
			} else if (Double.compare(nVelocity,0) < 0) { // If we're moving into the face
				frontFaces.add(new Collision(nTime,new Vector(n),backVelocity));
			} else if (Double.compare(nVelocity,0) >= 0) {
				backFaces.add(new Collision(nTime,new Vector(n),backVelocity));
			}
		}

		// Overlap on every axis begins at the latest entry and ends at the earliest exit; if the
		// exit comes first, the shapes never meet during the sweep.
		double lastEntry = Double.NEGATIVE_INFINITY;
		for(Collision c: frontFaces) {
			if(c.time > lastEntry) {
				lastEntry = c.time;
			}
		}

		double firstExit = Double.POSITIVE_INFINITY;
		for(Collision c: backFaces) {
			if(c.time < firstExit) {
				firstExit = c.time;
			}
		}

		if(Rough.less(firstExit,lastEntry)) {
			// if the lastEntry > firstExit then we have failed to find Collision
			return null;
		} else if(Rough.greater(firstExit,lastEntry)) {
			// The cone starts at the reversed velocity, then takes in every face entered at that
			// same time and every touching face.
			Collision result = new Collision(lastEntry,backVelocity,backVelocity);

			for(Collision c: frontFaces) {
				if(Rough.equal(c.time,lastEntry)) {
					result.union(c);					
				}
			}
			for(Collision c: zeroFaces) {
				result.union(c);
			}

			if(Rough.equal(result.getBestNormal(dynamicVel).dot(dynamicVel),0.0)) {
				return null; // This is what sliding is
			}
			return result;
		} else {
			// null means no collision
			return null;
		}

	}

	@Override
	public Vector move(Block[][] level, Polygon position, Vector velocity) {
		double timeToGo = 1.0;
		for(int count = 0; count < 2; count++) {
			double x1 = position.getMinX();
			double y1 = position.getMinY();
			double x2 = position.getMaxX();
			double y2 = position.getMaxY();
			// Rows from one above the swept box down to one past it, then clamped to the level;
			// columns likewise, so only blocks the move can reach are tested.
			int r1 = (int)Math.ceil(Math.min(y1,y1+velocity.getY())/Block.HEIGHT) - 1;
			int r2 = (int)Math.floor(Math.max(y2,y2+velocity.getY())/Block.HEIGHT) + 1;
			int c1 = (int)Math.ceil(Math.min(x1,x1+velocity.getX())/Block.WIDTH) - 1;
			int c2 = (int)Math.floor(Math.max(x2,x2+velocity.getX())/Block.WIDTH) + 1;
			if (r1 < 0) r1 = 0; else if (r1 > level.length) r1 = level.length;
			if (r2 < 0) r2 = 0; else if (r2 > level.length) r2 = level.length;
			if (c1 < 0) c1 = 0; else if (c1 > level[0].length) c1 = level[0].length;
			if (c2 < 0) c2 = 0; else if (c2 > level[0].length) c2 = level[0].length;
			List<Collision> collisions = new LinkedList<>();
			for(int r = r1;r<r2;r++) {
				for(int c = c1;c<c2;c++) {
					if (level[r][c].getPolygon() != null){
						Collision collision = getCollision(level[r][c].getPolygon(),position,velocity);
						// Times are fractions of the current velocity, so only contacts within the
						// time still left in this pass count.
						if(collision != null 
								&& Rough.lessEqual(0,collision.time)
								&& Rough.lessEqual(collision.time,timeToGo)) {
							collisions.add(collision);
						}
					}
				}
			}
			Vector vel = new Vector(velocity).normalise();
			Vector velNorm = new Vector(vel).normal();
			Vector velAnti = new Vector(vel).antiNormal();
			// Placeholder with infinite time and the velocity's two perpendiculars; it is kept
			// only when no block is hit.
			Collision result = new Collision(Double.POSITIVE_INFINITY,velNorm,velAnti);
			for(Collision c: collisions) {
				if(c.time < result.time) {
					result = c;					
				}
			}
			// Contacts at the same earliest time narrow the cone to the normals they share.
			for(Collision c: collisions) {
				if(Rough.equal(c.time,result.time)) {
					result.intersection(c);
				}
			}

			if(!Rough.lessEqual(0,result.time) || !Rough.lessEqual(result.time,timeToGo)) {
				// if there is no collision, move all the way
				Vector vel2 = (new Vector(velocity)).multiply(timeToGo);
				Transform.translate(position, vel2);
				return null;
			} else {
				Vector move = new Vector(velocity).multiply(result.time);
				Transform.translate(position, move);

				Vector normal = new Vector(result.getBestNormal(velocity));
				// Keeps only the velocity's part along the surface square to the chosen normal, so
				// the second pass slides instead of pushing in.
				velocity.project(normal.antiNormal());
				timeToGo -= result.time;
				if(Rough.lessEqual(timeToGo,0.0)) {
					// This is normal, the call for sliding the last bit of time still happens
					return null;
				}
			}
		}
		return null;

	}
}
