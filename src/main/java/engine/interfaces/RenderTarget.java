/*
 * Declares a drawing surface for images, text, shape outlines and fills, each in a given Colour.
 * It also holds a transform that affects later drawing and can be saved and restored. Positions
 * are doubles, given either as a Vector or as separate x and y.
 */
package engine.interfaces;

import engine.classes.Colour;
import engine.geometry.Circle;
import engine.geometry.Line;
import engine.geometry.Point;
import engine.geometry.Polygon;
import engine.geometry.Rectangle;
import engine.geometry.Shape;
import engine.geometry.Vector;

public interface RenderTarget {

	public void destroy();
	
	public void drawImage(Image image, Vector position);
	public void drawImage(Image image, double x, double y);
	
	public void drawString(String string, Font font, Colour colour, Vector position);
	public void drawString(String string, Font font, Colour colour, double x, double y);
	
	public void drawShape(Shape shape, Colour colour);
	public void drawPoint(Point point, Colour colour);
	public void drawLine(Line line, Colour colour);
	public void drawRectangle(Rectangle rectangle, Colour colour);
	public void drawCircle(Circle circle, Colour colour);
	public void drawPolygon(Polygon polygon, Colour colour);
	
	public void fillShape(Shape shape, Colour colour);
	public void fillRectangle(Rectangle rectangle, Colour colour);
	public void fillCircle(Circle circle, Colour colour);
	public void fillPolygon(Polygon polygon, Colour colour);
	
	/**
	 * These calls change how later drawing is placed; each transformPop should follow a matching
	 * transformPush.
	 */
	public void transformIdentity();
	public void transformPush();
	public void transformPop();
	public void transformScale(double scaleX, double scaleY);
	public void transformShear(double shearX, double shearY);
	public void transformTranslate(double translateX, double translateY);
	public void transformRotate(double angle);
	
}
