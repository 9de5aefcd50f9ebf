/*
 * Wraps a BufferedImage as an engine image that can be loaded from classpath resources, created
 * blank, cut into frames or tiles, drawn into and saved as PNG. The pixels and size are transient;
 * custom serialization writes the image as PNG after the default fields and reads it back the same
 * way. equals compares pixels with a tolerance rather than exactly.
 */
package engine.implementation;

import engine.interfaces.Image;
import engine.interfaces.RenderTarget;

import java.awt.Color;
import java.awt.GraphicsConfiguration;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

public final class SimpleImage implements Image {
	private static final long serialVersionUID = 6161956431122138100L;

	/**
	 * Shared by every instance; setGraphicsConfiguration must be called before the
	 * width-and-height constructor.
	 */
	private static GraphicsConfiguration graphicsConfiguration;

	private transient BufferedImage image;
	private transient int width, height;

	/**
	 * On an IOException only a message is printed, leaving image null and the size zero.
	 */
	public SimpleImage(String filename) {
		try {
			System.out.println("Loading image: " + filename);
			URL url = getClass().getResource("/resource/image/" + filename);
			image = ImageIO.read(url);
			width = image.getWidth();
			height = image.getHeight();
		} catch (IOException e) {
			System.err.println("Could not load image: " + filename);
		}
	}

	public SimpleImage(BufferedImage image) {
		this.image = image;
		this.width = image.getWidth();
		this.height = image.getHeight();
	}

	public SimpleImage(int width, int height) {
		image = graphicsConfiguration.createCompatibleImage(width, height, Transparency.TRANSLUCENT);
		this.width = width;
		this.height = height;
	}

	public static void setGraphicsConfiguration(GraphicsConfiguration newGraphicsConfiguration) {
		graphicsConfiguration = newGraphicsConfiguration;
	}

	@Override
	public Image getSubimage(int x, int y, int width, int height) {
		return new SimpleImage(image.getSubimage(x, y, width, height));
	}

	@Override
	public Image[] getFrames(int frameWidth) {
		// Slices a horizontal strip, and the count truncates: a 100-pixel-wide strip with 32-pixel
		// frames gives 3 frames and leaves out the last 4 columns.
		Image[] frames = new Image[width / frameWidth];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = getSubimage(i * frameWidth, 0, frameWidth, height);
		}
		return frames;
	}

	@Override
	public Image[][] getTiles(int tileWidth, int tileHeight) {
		// Rows come first, as tiles[row][column]; partial tiles at the right and bottom edges are
		// left out.
		Image[][] tiles = new Image[height / tileHeight][width / tileWidth];
		for (int j = 0; j < tiles.length; j++) {
			for (int i = 0; i < tiles[0].length; i++) {
				tiles[j][i] = getSubimage(i * tileWidth, j * tileHeight, tileWidth, tileHeight);
			}
		}
		return tiles;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public RenderTarget createRenderTarget() {
		return new SimpleRenderTarget(image.createGraphics());
	}

	@Override
	public Object getData() {
		return image;
	}

	@Override
	public void save(String filename) {
		try {
			URL url = getClass().getResource("/resource/image/");
			System.out.println(url);
			// The file goes into the classpath resource folder, with %20 turned back into spaces
			// so the file path matches the URL.
			File file = new File((url.getFile() + filename).replace("%20", " "));
			System.out.println(file);
			ImageIO.write(image, "png", file);
		} catch (IOException e) {
			System.err.println("Could not save image: " + filename);
		}
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (object == null) {
			return false;
		}
		if (object.getClass() != this.getClass()) {
			return false;
		}

		SimpleImage other = (SimpleImage) object;
		if (other.width != this.width) {
			return false;
		}
		if (other.height != this.height) {
			return false;
		}

		int[] otherRgb = new int[other.width * other.height];
		other.image.getRGB(0, 0, other.width, other.height, otherRgb, 0, other.width);

		int[] rgb1 = new int[width * height];
		image.getRGB(0, 0, width, height, rgb1, 0, width);

		// Each channel difference is divided by 16 before summing, so differences under 16 count
		// as zero, and the images are equal while the total stays below the pixel count; 100
		// pixels each off by 32 in red sum to 200 and fail.
		long diff = 0;
		for (int i = 0; i < rgb1.length; i++) {
			Color c1 = new Color(rgb1[i], true);
			Color c2 = new Color(otherRgb[i], true);
			diff += Math.abs(c1.getRed() - c2.getRed()) / 16;
			diff += Math.abs(c1.getGreen() - c2.getGreen()) / 16;
			diff += Math.abs(c1.getBlue() - c2.getBlue()) / 16;
			diff += Math.abs(c1.getAlpha() - c2.getAlpha()) / 16;
		}

		if (diff < rgb1.length) {
			return true;
		} else {
			return false;
		}
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
		ImageIO.write(image, "png", oos);
	}

	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
		image = ImageIO.read(ois);
		width = image.getWidth();
		height = image.getHeight();
	}
}
