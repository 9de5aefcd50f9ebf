/*
 * Tests ImageParser's conversion of block tiles, level mask images and actor text into terrain and
 * actor data. Frame i of terrain/blocks.png must parse to the same polygon, vertex by vertex, as a
 * Block built from the i-th BlockID. Frame 0 and an unknown checkered tile give no polygon. A
 * level is built only from images of one size in whole chunks, and actor lines split into a name
 * and arguments, with quoted text kept as one argument.
 */
package game.terrain;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import engine.geometry.Polygon;
import engine.implementation.SimpleImage;
import engine.interfaces.Image;
import engine.utility.Factory;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ImageParserTest {

	/**
	 * Cuts the sheet into frames Block.WIDTH wide, so a frame's index matches its BlockID's
	 * position in values().
	 */
	private static final Image[] FRAMES = Factory.makeImage("terrain/blocks.png").getFrames(Block.WIDTH);

	@Test
	void eachBlockFrameGivesItsOwnShapeAndOtherTilesAreEmpty() {
		BlockID[] ids = BlockID.values();
		// Starts at 1 because frame 0, the empty tile, is checked separately below.
		for (int i = 1; i < FRAMES.length; i++) {
			Polygon parsed = ImageParser.makeBlock(FRAMES[i], 2, 3).getPolygon();
			Polygon expected = new Block(ids[i], 2, 3).getPolygon();
			// Each message is the block's name, so a failure says which block did not match.
			assertEquals(expected.getSize(), parsed.getSize(), ids[i].name());
			for (int v = 0; v < expected.getSize(); v++) {
				assertEquals(expected.getX(v), parsed.getX(v), ids[i].name());
				assertEquals(expected.getY(v), parsed.getY(v), ids[i].name());
			}
		}
		assertNull(ImageParser.makeBlock(FRAMES[0], 0, 0).getPolygon());
		BufferedImage unknown = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		// A red and green checkerboard that matches no block frame.
		for (int x = 0; x < 32; x++)
			for (int y = 0; y < 32; y++)
				unknown.setRGB(x, y, (x + y) % 2 == 0 ? 0xFF0000 : 0x00FF00);
		assertNull(ImageParser.makeBlock(new SimpleImage(unknown), 0, 0).getPolygon());
	}

	@Test
	void levelsNeedChunkSizedImagesOfOneSize() {
		Image mask = Factory.makeImage("scene/level-01-mask.png");
		// One mask serves as all three images, and null actors input gives zero actors. The
		// expected 768 width and 512 / Block.HEIGHT rows follow from the mask's size.
		Level level = ImageParser.makeLevel("Test", mask, mask, mask, null);
		assertEquals(768, level.getWidth());
		assertEquals(512 / Block.HEIGHT, level.getBlocks().length);
		assertEquals(0, level.getActors().length);
		Image odd = new SimpleImage(new BufferedImage(300, 256, BufferedImage.TYPE_INT_RGB));
		// A width of 300 is not a whole number of chunks, so no level is made.
		assertNull(ImageParser.makeLevel("Odd", odd, odd, odd, null));
		Image small = new SimpleImage(new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB));
		// The third image is smaller than the other two, so no level is made.
		assertNull(ImageParser.makeLevel("Mismatched", mask, mask, small, null));
	}

	@Test
	void actorLinesSplitIntoNameAndArguments() {
		Actor[] actors = ImageParser.makeActors(new ByteArrayInputStream(
				"player 96 600\nsign 1 2 3 4 \"Hello there\"\n\nnone\n".getBytes(StandardCharsets.UTF_8)));
		// The blank line still produces an actor, so "none" lands at index 3 with no arguments.
		assertEquals(4, actors.length);
		assertEquals("sign", actors[1].getName());
		assertArrayEquals(new String[] { "1", "2", "3", "4", "Hello there" }, actors[1].getArgs());
		assertEquals("none", actors[3].getName());
		assertEquals(0, actors[3].getArgs().length);
		// A null stream gives an empty array rather than failing.
		assertEquals(0, ImageParser.makeActors(null).length);
	}

}
