/*
 * Holds one level's index, name, chunk and block grids, and actors, in the form ImageParser builds
 * them. Width and height in pixels come from the chunk grid, whose outer array is rows. The
 * getters return clones of the arrays, not the stored arrays.
 */
package game.terrain;

import java.io.Serializable;

public class Level implements Serializable {

	
	private static final long serialVersionUID = -4896104849656035234L;
	
	
	private int index;
	
	private String name;
	
	private Chunk[][] chunks;
	
	private Block[][] blocks;
	
	private Actor[] actors;
	
	
	
	
	public int getIndex() {
		return index;
	}
	
	public String getName() {
		return name;
	}
	
	public int getWidth() {
		// With no chunk rows there is no first row to measure, so width is 0, and height is 0 as
		// well.
		if (chunks.length > 0) {
			return chunks[0].length * Chunk.WIDTH;
		} else {
			return 0;
		}
	}
	
	public int getHeight() {
		return chunks.length * Chunk.HEIGHT;
	}
	
	public Chunk[][] getChunks() {
		// clone copies only the outer array, so the row arrays and the Chunks in them are shared
		// with this level, and writes into a row reach it.
		return chunks.clone();
	}
	
	public Block[][] getBlocks() {
		return blocks.clone();
	}
	
	
	public Actor[] getActors() {
		return actors.clone();
	}
	
	
	
	public Level(int index, String name, Chunk[][] chunks, Block[][] blocks, Actor[] actors) {
		
		this.index = index;
		this.name = name;
		this.chunks = chunks;
		this.blocks = blocks;
		this.actors = actors;
		
	}
	
	
}
