/*
 * Builds Level objects from images and an actor text file. makeLevel checks the image sizes, cuts
 * the background and foreground images into Chunk tiles, and maps each 32 by 32 tile of the mask
 * image to a Block. The Block is chosen by matching the tile against the frames of a block sheet.
 * Actors come from a text stream, one per line. Size errors are printed and give null in place of
 * a Level.
 */
package game.terrain;

import engine.interfaces.Image;
import engine.utility.Factory;

import game.console.Console;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ImageParser {

	
	/**
	 * Frames of the block sheet, loaded once when the class initializes; a frame's index picks the
	 * BlockID in makeBlock, so the sheet's frame order must match that switch.
	 */
	private static Image[] blocks = Factory.makeImage("terrain/blocks.png").getFrames(Block.WIDTH);
	
	
	
	public static Level makeTestLevel() {
		return makeLevel(
			"Test Level",
			Factory.makeImage("scene/level-01-back.png"),
			Factory.makeImage("scene/level-01-back.png"),
			Factory.makeImage("scene/level-01-mask.png"),
			null
		);
	}
	
	
	public static Level makeTestLevel2() {
		return makeLevel(
			"Test Level",
			Factory.makeImage("scene/level-02-mask.png"),
			Factory.makeImage("scene/level-02-mask.png"),
			Factory.makeImage("scene/level-02-mask.png"),
			null
		);
	}
	
	
	public static Level makeTestLevel3() {
		return makeLevel(
			"Test Level",
			Factory.makeImage("scene/jordan-test-back.png"),
			Factory.makeImage("scene/jordan-test-back.png"),
			Factory.makeImage("scene/jordan-test-mask.png"),
			null
		);
	}
	
	
	public static Level makeDesertLevel() {
		// If the resource is absent, this stream is null, and makeActors then yields no actors.
		InputStream is = ImageParser.class.getResourceAsStream("/resource/image/scene/desert-actors.txt");
		return makeLevel(
			"Desert Level",
			Factory.makeImage("scene/desert-back.png"),
			Factory.makeImage("scene/desert-fore.png"),
			Factory.makeImage("scene/desert-mask.png"),
			is
		);
	}
	
	
	
	public static Level makeLevel(String name, Image allChunkBacks, Image allChunkFores, Image allBlocks, InputStream allActors) {
		
		// Only the background is checked. The foreground is cut with the same loop bounds, so it
		// must yield at least as many tiles. For example, a 512 by 768 image gives 3 rows of 2
		// chunks and 24 rows of 16 blocks.
		if (
			allChunkBacks.getWidth() % Chunk.WIDTH != 0 ||
			allChunkBacks.getHeight() % Chunk.HEIGHT != 0
		) {
			System.err.println("Level chunks is not a multiple of " + Chunk.WIDTH + "x" + Chunk.HEIGHT);
			return null;
		}
		if (
			allBlocks.getWidth() != allChunkBacks.getWidth() ||
			allBlocks.getHeight() != allChunkBacks.getHeight()
		) {
			System.err.println("Level blocks is not the same size as level chunks");
			return null;
		}
		
		
		Image[][] chunkBackImages = allChunkBacks.getTiles(Chunk.WIDTH, Chunk.HEIGHT);
		Image[][] chunkForeImages = allChunkFores.getTiles(Chunk.WIDTH, Chunk.HEIGHT);
		// Sized from the first row, so the tile grid is taken to be rectangular with at least one
		// row.
		Chunk[][] chunks = new Chunk[chunkBackImages.length][chunkBackImages[0].length];
		for (int r = 0; r < chunkBackImages.length; r++) {
			for (int c = 0; c < chunkBackImages[r].length; c++) {
				chunks[r][c] = makeChunk(chunkBackImages[r][c], chunkForeImages[r][c]);
			}
		}
		
		
		Image[][] blockImages = allBlocks.getTiles(Block.WIDTH, Block.HEIGHT);
		Block[][] blocks = new Block[blockImages.length][blockImages[0].length];
		for (int r = 0; r < blockImages.length; r++) {
			for (int c = 0; c < blockImages[r].length; c++) {
				// Row and column index the block grid directly, so each Block's polygon lands in
				// the cell of the tile it was made from.
				blocks[r][c] = makeBlock(blockImages[r][c], r, c);
			}
		}
		
		
		Actor[] actors = makeActors(allActors);
		
		
		// The level index is always 0 here.
		return new Level(0, name, chunks, blocks, actors);
		
	}
	
	
	private static Chunk makeChunk(Image back, Image fore) {
		return new Chunk(back, fore);
	}
	
	
	public static Block makeBlock(Image image, int row, int column) {
		// Scans the frames in order, and the first frame equal to the tile decides its type. For
		// example, a tile matching frame 3 gives HALF_6. A match on frame 0, or on any frame past
		// 22, gives EMPTY with no warning.
		for (int i = 0; i < blocks.length; i++) {
			if (image.equals(blocks[i])) {
				switch (i) {
				
				case 1:
					return new Block(BlockID.SOLID, row, column);
					
				case 2:
					return new Block(BlockID.HALF_2, row, column);
				case 3:
					return new Block(BlockID.HALF_6, row, column);
				case 4:
					return new Block(BlockID.HALF_A, row, column);
				case 5:
					return new Block(BlockID.HALF_E, row, column);
					
				case 6:
					return new Block(BlockID.QUATER1_1, row, column);
				case 7:
					return new Block(BlockID.QUATER1_3, row, column);
				case 8:
					return new Block(BlockID.QUATER1_5, row, column);
				case 9:
					return new Block(BlockID.QUATER1_7, row, column);
				case 10:
					return new Block(BlockID.QUATER1_9, row, column);
				case 11:
					return new Block(BlockID.QUATER1_B, row, column);
				case 12:
					return new Block(BlockID.QUATER1_D, row, column);
				case 13:
					return new Block(BlockID.QUATER1_F, row, column);
					
				case 14:
					return new Block(BlockID.QUATER3_1, row, column);
				case 15:
					return new Block(BlockID.QUATER3_3, row, column);
				case 16:
					return new Block(BlockID.QUATER3_5, row, column);
				case 17:
					return new Block(BlockID.QUATER3_7, row, column);
				case 18:
					return new Block(BlockID.QUATER3_9, row, column);
				case 19:
					return new Block(BlockID.QUATER3_B, row, column);
				case 20:
					return new Block(BlockID.QUATER3_D, row, column);
				case 21:
					return new Block(BlockID.QUATER3_F, row, column);
					
				case 22:
					return new Block(BlockID.EIGHTH1_C, row, column);
					
				default:
					return new Block(BlockID.EMPTY, row, column);
					
				}
			}
		}
		
		
		// Reached only when no frame equals the tile; the cell becomes empty, and loading goes on.
		System.err.println("WARNING: Unknown tile @ " + row + ", " + column);
		return new Block(BlockID.EMPTY, row, column);
		
	}
	
	
	
	public static Actor[] makeActors(InputStream is) {
		// A null stream means no actor data, not an error.
		if (is == null) return new Actor[0];
		
		InputStreamReader isr = new InputStreamReader(is);
		BufferedReader reader = new BufferedReader(isr);
		List<Actor> actors = new ArrayList<Actor>();
		// The reader, and with it the stream, is closed when the block ends. On an IOException the
		// trace is printed, and the actors read so far are still returned.
		try (reader) {
			String line = reader.readLine();
			while (line != null) {
				// Every line, blank ones included, becomes an Actor.
				actors.add(makeActor(line));
				line = reader.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Actor[] result = new Actor[actors.size()];
		actors.toArray(result);
		return result;
	}
	
	
	public static Actor makeActor(String line) {
		// A name, whitespace, then arguments. A line without whitespace is a name with no
		// arguments, and a blank line an empty name.
		String[] split = line.split("\\s+", 2);
		// Leading whitespace gives an empty name. For example, " guard 5" splits into "" and
		// "guard 5".
		return new Actor(split[0], split.length == 2 ? Console.split(split[1]) : new String[0]);
	}
	
	
}
