/*
 * Describes one grid cell of terrain by its shape id and cell position, and supplies that cell's
 * collision shape in pixels. getPolygon picks the shape's corners in a unit square, builds a
 * Polygon, moves it by column and row, then scales it by WIDTH and HEIGHT. The result is cached in
 * a transient field, which readObject clears so it is rebuilt on the first call after loading.
 * EMPTY blocks have no shape, and getPolygon returns null for them.
 */
package game.terrain;

import engine.geometry.Polygon;
import engine.geometry.Vector;
import engine.utility.Transform;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class Block implements Serializable {

	
	private static final long serialVersionUID = 4094186337308262345L;
	
	
	/**
	 * Pixel size of one cell; getPolygon scales unit coordinates by these, and ImageParser cuts
	 * the block mask image into tiles of this size.
	 */
	public static final int WIDTH = 32, HEIGHT = 32;
	
	
	private BlockID id;
	
	
	/**
	 * Grid position counted in cells, not pixels; column moves the shape along x and row along y.
	 */
	private int column, row;
	
	
	/**
	 * Cached collision shape in pixels; it is not serialized and is built again on demand.
	 */
	private transient Polygon polygon;
	
	
	/**
	 * Note the argument order, row before column, which is the reverse of the field declaration.
	 */
	public Block(BlockID id, int row, int column) {
		
		this.id = id;
		this.row = row;
		this.column = column;
		
	}
	
	
	// Lazily builds the collision shape in unit coordinates, then moves it to the block's cell in pixels
	public Polygon getPolygon() {
		
		// A shape is built at most once per block and then reused, while EMPTY skips building, so
		// every call for it returns null.
		if (polygon == null && id != BlockID.EMPTY) {
			
			List<Vector> vertices = new LinkedList<Vector>();
			
			// Midpoint coordinate used by the quarter shapes, whose sloped edge ends halfway along
			// a side of the cell.
			double w = 0.5, h = 0.5;
			
			
			switch (id) {
				
			case EMPTY:
				break;
				
			// SOLID keeps all four corners of the unit square; the HALF cases keep three corners,
			// and the QUATER cases swap one corner for an edge midpoint.
			case SOLID:
				vertices.add(new Vector(0,0));
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(1,1));
				vertices.add(new Vector(1,0));
				break;
				
			case HALF_2:
				vertices.add(new Vector(0,0));
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(1,0));
				break;
				
			case HALF_6:
				vertices.add(new Vector(0,0));
				vertices.add(new Vector(1,1));
				vertices.add(new Vector(1,0));
				break;
				
			case HALF_A:
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(1,1));
				vertices.add(new Vector(1,0));
				break;
				
			case HALF_E:
				vertices.add(new Vector(0,0));
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(1,1));
				break;
				
			case QUATER1_1:
				vertices.add(new Vector(0,0));
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(w,0));
				break;
				
			case QUATER1_3:
				vertices.add(new Vector(0,0));
				vertices.add(new Vector(0,h));
				vertices.add(new Vector(1,0));
				break;
				
			case QUATER1_5:
				vertices.add(new Vector(0,0));
				vertices.add(new Vector(1,h));
				vertices.add(new Vector(1,0));
				break;
				
			case QUATER1_7:
				vertices.add(new Vector(1,1));
				vertices.add(new Vector(1,0));
				vertices.add(new Vector(w,0));
				break;
				
			case QUATER1_9:
				vertices.add(new Vector(w,1));
				vertices.add(new Vector(1,1));
				vertices.add(new Vector(1,0));
				break;
				
			case QUATER1_B:
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(1,1));
				vertices.add(new Vector(1,h));
				break;
				
			case QUATER1_D:
				vertices.add(new Vector(0,h));
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(1,1));
				break;
				
			case QUATER1_F:
				vertices.add(new Vector(0,0));
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(w,1));
				break;
				
			case QUATER3_1:
				vertices.add(new Vector(0,0));
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(w,1));
				vertices.add(new Vector(1,0));
				break;
				
			case QUATER3_3:
				vertices.add(new Vector(0,0));
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(1,h));
				vertices.add(new Vector(1,0));
				break;
				
			case QUATER3_5:
				vertices.add(new Vector(0,0));
				vertices.add(new Vector(0,h));
				vertices.add(new Vector(1,1));
				vertices.add(new Vector(1,0));
				break;
				
			case QUATER3_7:
				vertices.add(new Vector(0,0));
				vertices.add(new Vector(w,1));
				vertices.add(new Vector(1,1));
				vertices.add(new Vector(1,0));
				break;
				
			case QUATER3_9:
				vertices.add(new Vector(w,0));
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(1,1));
				vertices.add(new Vector(1,0));
				break;
				
			case QUATER3_B:
				vertices.add(new Vector(0,h));
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(1,1));
				vertices.add(new Vector(1,0));
				break;
				
			case QUATER3_D:
				vertices.add(new Vector(0,0));
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(1,1));
				vertices.add(new Vector(1,h));
				break;
				
			case QUATER3_F:
				vertices.add(new Vector(0,0));
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(1,1));
				vertices.add(new Vector(w,0));
				break;
				
			// A thin strip covering the band from 0.875 to 1 on the y axis, one eighth of the
			// cell's height.
			case EIGHTH1_C:
				vertices.add(new Vector(0,0.875));
				vertices.add(new Vector(0,1));
				vertices.add(new Vector(1,1));
				vertices.add(new Vector(1,0.875));
				break;
				
			// Every BlockID constant has a case above, so this is reached only by a constant that
			// has no case here.
			default:
				throw new UnsupportedOperationException("Unknown tile!");
			}
			
			
			if (!vertices.isEmpty()) {
				
				polygon = new Polygon(vertices);
				
				// The move comes before the scale, so the cell offset is scaled with the shape:
				// corner (1,0) of a block at column 3, row 2 becomes (4,2) and then (128,64).
				Transform.translate(polygon, column, row);
				Transform.scale(polygon, WIDTH, HEIGHT);
				
			}
			
		}
		
		
		return polygon;
		
	}
	
	
	/**
	 * defaultReadObject restores id, row and column, and polygon is set back to null so the next
	 * getPolygon call rebuilds it from them.
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		
		ois.defaultReadObject();
		
		polygon = null;
		
	}
	
	
}
