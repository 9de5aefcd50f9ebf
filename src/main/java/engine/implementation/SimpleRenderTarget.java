/*
 * Draws images, text and shape outlines or fills onto one wrapped Graphics2D. Engine double
 * coordinates become int by truncation toward zero, and each Colour becomes a java.awt.Color on
 * every call. Every draw call first sets the shared colour, and the font for text, so those
 * settings persist afterwards. drawShape and fillShape choose the specific method by runtime type,
 * and a stack of saved AffineTransforms lets callers bracket transform changes with transformPush
 * and transformPop.
 */
package engine.implementation;

import engine.classes.Colour;
import engine.geometry.Circle;
import engine.geometry.Line;
import engine.geometry.Point;
import engine.geometry.Polygon;
import engine.geometry.Rectangle;
import engine.geometry.Shape;
import engine.geometry.Vector;
import engine.interfaces.Font;
import engine.interfaces.Image;
import engine.interfaces.RenderTarget;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.Stack;

public final class SimpleRenderTarget implements RenderTarget {
	
	private Graphics2D graphics;
	/**
	 * Transforms saved by transformPush, restored last in first out by transformPop; starts empty.
	 */
	private Stack<AffineTransform> transformStack;
	
	public SimpleRenderTarget(Graphics2D graphics) {
		this.graphics = graphics;
		transformStack = new Stack<AffineTransform>();
	}
	
	@Override
	public void destroy() {
		// Releases the Graphics2D's resources; no draw or transform call should follow.
		graphics.dispose();
	}
	
	@Override
	public void drawImage(Image image, Vector position) {
		// The image's data must be a java.awt.Image, or the cast throws ClassCastException.
		graphics.drawImage((java.awt.Image)image.getData(), (int)position.getX(), (int)position.getY(), null);
	}
	
	@Override
	public void drawImage(Image image, double x, double y) {
		graphics.drawImage((java.awt.Image)image.getData(), (int)x, (int)y, null);
	}
	
	@Override
	public void drawString(String string, Font font, Colour colour, Vector position) {
		// The font must be a SimpleFont or the cast throws ClassCastException; y is the text
		// baseline, not its top.
		graphics.setFont(((SimpleFont)font).getFont());
		graphics.setColor(getColor(colour));
		graphics.drawString(string, (int)position.getX(), (int)position.getY());
	}
	
	@Override
	public void drawString(String string, Font font, Colour colour, double x, double y) {
		graphics.setFont(((SimpleFont)font).getFont());
		graphics.setColor(getColor(colour));
		graphics.drawString(string, (int)x, (int)y);
	}
	
	@Override
	public void drawShape(Shape shape, Colour colour) {
		if(shape instanceof Point) {
			drawPoint((Point)shape, colour);
		} else if(shape instanceof Line) {
			drawLine((Line)shape, colour);
		} else if(shape instanceof Rectangle){
			drawRectangle((Rectangle)shape, colour);
		} else if(shape instanceof Circle) {
			drawCircle((Circle)shape, colour);
		} else if(shape instanceof Polygon) {
			drawPolygon((Polygon)shape, colour);
		} else {
			// Unmatched types are reported on standard error and nothing is drawn.
			System.err.println("Cannot draw shape: " + shape);
		}
	}
	
	@Override
	public void drawPoint(Point point, Colour colour) {
		graphics.setColor(getColor(colour));
		// A zero-size drawRect outlines exactly one pixel at the truncated position.
		graphics.drawRect((int)point.getX(), (int)point.getY(), 0, 0);
	}
	
	@Override
	public void drawLine(Line line, Colour colour) {
		graphics.setColor(getColor(colour));
		graphics.drawLine((int)line.getX1(), (int)line.getY1(), (int)line.getX2(), (int)line.getY2());
	}
	
	@Override
	public void drawRectangle(Rectangle rectangle, Colour colour) {
		graphics.setColor(getColor(colour));
		graphics.drawRect((int)rectangle.getX(), (int)rectangle.getY(), (int)rectangle.getWidth(), (int)rectangle.getHeight());
	}
	
	@Override
	public void drawCircle(Circle circle, Colour colour) {
		graphics.setColor(getColor(colour));
		// Turns centre and radius into the bounding box drawOval expects: centre (10, 20) with
		// radius 5.5 gives box (4, 14) with width and height 11, each value truncated separately.
		graphics.drawOval((int)(circle.getX() - circle.getRadius()), (int)(circle.getY() - circle.getRadius()), (int)(circle.getRadius() * 2), (int)(circle.getRadius() * 2));
	}
	
	@Override
	public void drawPolygon(Polygon polygon, Colour colour) {
		// Graphics2D takes polygons only as parallel int coordinate arrays plus a count, so each
		// vertex is copied across.
		int[] x = new int[polygon.getSize()];
		int[] y = new int[polygon.getSize()];
		for(int i = 0; i < x.length; ++i) {
			x[i] = (int)polygon.getX(i);
			y[i] = (int)polygon.getY(i);
		}
		graphics.setColor(getColor(colour));
		graphics.drawPolygon(x, y, x.length);
	}
	
	@Override
	public void fillShape(Shape shape, Colour colour) {
		// Only rectangles, circles and polygons can be filled; points, lines and other shapes go
		// to standard error.
		if(shape instanceof Rectangle) {
			fillRectangle((Rectangle)shape, colour);
		} else if(shape instanceof Circle) {
			fillCircle((Circle)shape, colour);
		} else if(shape instanceof Polygon) {
			fillPolygon((Polygon)shape, colour);
		} else {
			System.err.println("Cannot fill shape: " + shape);
		}
	}
	
	@Override
	public void fillRectangle(Rectangle rectangle, Colour colour) {
		graphics.setColor(getColor(colour));
		graphics.fillRect((int)rectangle.getX(), (int)rectangle.getY(), (int)rectangle.getWidth(), (int)rectangle.getHeight());
	}
	
	@Override
	public void fillCircle(Circle circle, Colour colour) {
		graphics.setColor(getColor(colour));
		graphics.fillOval((int)(circle.getX() - circle.getRadius()), (int)(circle.getY() - circle.getRadius()), (int)(circle.getRadius() * 2), (int)(circle.getRadius() * 2));
	}
	
	@Override
	public void fillPolygon(Polygon polygon, Colour colour) {
		int[] x = new int[polygon.getSize()];
		int[] y = new int[polygon.getSize()];
		for(int i = 0; i < x.length; ++i) {
			x[i] = (int)polygon.getX(i);
			y[i] = (int)polygon.getY(i);
		}
		graphics.setColor(getColor(colour));
		graphics.fillPolygon(x, y, x.length);
	}
	
	@Override
	public void transformIdentity() {
		// Replaces any transform in effect, including one the Graphics2D started with, by the
		// identity; the saved stack is untouched.
		graphics.setTransform(new AffineTransform());
	}
	
	@Override
	public void transformPush() {
		// getTransform returns a copy, so later scale, shear, translate or rotate calls leave the
		// saved entry unchanged.
		transformStack.push(graphics.getTransform());
	}
	
	@Override
	public void transformPop() {
		// Each pop must match an earlier push; popping an empty stack throws EmptyStackException.
		graphics.setTransform(transformStack.pop());
	}
	
	@Override
	public void transformScale(double scaleX, double scaleY) {
		// These calls compose onto the current transform, so the last one acts first on drawn
		// coordinates: translate(10, 0) then scale(2, 2) maps point (1, 0) to (2, 0), then (12,
		// 0).
		graphics.scale(scaleX, scaleY);
	}
	
	@Override
	public void transformShear(double shearX, double shearY) {
		graphics.shear(shearX, shearY);
	}
	
	@Override
	public void transformTranslate(double translateX, double translateY) {
		graphics.translate(translateX, translateY);
	}
	
	@Override
	public void transformRotate(double angle) {
		graphics.rotate(angle);
	}
	
	public Graphics2D getGraphics2D() {
		return graphics;
	}
	
	//HELPER METHODS
	private Color getColor(Colour c) {
		// A new Color is built on every draw call, alpha last; components outside what
		// java.awt.Color accepts raise IllegalArgumentException.
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha());
	}
	
}
