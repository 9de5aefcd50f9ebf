/*
 * Wraps a java.awt.Font built from a name, an engine style and a size, keeping the engine style
 * for getStyle and exposing the AWT font for drawing code.
 */
package engine.implementation;

import engine.interfaces.Font;

public final class SimpleFont implements Font {
    private static final long serialVersionUID = -2302934726638523206L;

    private java.awt.Font font;
    private Style style;

    public SimpleFont(String name, Style style, int size) {
        this.style = style;
        this.font = new java.awt.Font(name, getJavaStyle(style), size);
    }

    @Override
    public int getSize() {
        return font.getSize();
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public String toString() {
        return "Font(" + font.getName() + ", " + style.toString() + ", " + getSize() + ")";
    }

    public java.awt.Font getFont() {
        return font;
    }

    /**
     * Maps each engine style to AWT style flags, and bold italic ORs the two bits. An unlisted
     * style throws UnsupportedOperationException, which escapes the constructor.
     */
    private int getJavaStyle(Font.Style style) {
        switch (style) {
            case REGULAR:
                return java.awt.Font.PLAIN;
            case ITALIC:
                return java.awt.Font.ITALIC;
            case BOLD:
                return java.awt.Font.BOLD;
            case BOLD_ITALIC:
                return java.awt.Font.ITALIC | java.awt.Font.BOLD;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
