/*
 * Keeps the children of one parent object and forwards each phase of a frame to them. update takes
 * an array snapshot of the children, and beforeMove, move, afterMove and draw walk that snapshot,
 * so children added or removed mid-frame take part only from the next update. Adding and removing
 * also call the child's add or remove and log the change.
 */
package engine.hierarchy;

import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ParentOf<ParentType, ChildType extends ChildOf<ParentType>> {
	private ParentType parent;
	private List<ChildType> children;
	private List<ChildType> childrenCopy;

	public ParentOf(ParentType parent) {
		this.parent = parent;
		children = new LinkedList<ChildType>();
		childrenCopy = null;
	}

	/**
	 * The snapshot is null until the first update, so update must run before the other phase
	 * methods.
	 */
	public final void update() {
		childrenCopy = new ArrayList<ChildType>(children);
		for (ChildType child : childrenCopy) {
			child.update();
		}
	}

	public final void beforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
		for (ChildType child : childrenCopy) {
			child.beforeMove(keyboard, mouse, clock);
		}
	}

	public final void move() {
		for (ChildType child : childrenCopy) {
			child.move();
		}
	}

	public final void afterMove() {
		for (ChildType child : childrenCopy) {
			child.afterMove();
		}
	}

	public final void draw(RenderTarget target) {
		for (ChildType child : childrenCopy) {
			child.draw(target);
		}
	}

	/**
	 * A null child is rejected with a message and null is returned; otherwise the child is
	 * appended, even if it is already in the list.
	 */
	public final <T extends ChildType> T addChild(T child) {
		if (child == null) {
			System.err.println("Cannot add null child");
			return null;
		}
		children.add(child);
		child.add(parent);

		System.out.println("+ " + child + " added to " + parent);

		return child;
	}

	/**
	 * List.remove drops only the first matching entry, and the child's remove runs whether or not
	 * it was in the list.
	 */
	public final <T extends ChildType> T removeChild(T child) {
		if (child == null) {
			System.err.println("Cannot remove null child");
			return null;
		}
		children.remove(child);
		child.remove();

		System.out.println("- " + child + " removed from " + parent);

		return child;
	}

	public final List<ChildType> getChildren() {
		return new LinkedList<ChildType>(children);
	}

	/**
	 * Matching uses Class.isInstance, so subclasses of type count too; findChild returns the first
	 * match in insertion order, or null.
	 */
	public final <T extends ChildType> List<T> findChildren(Class<T> type) {
		if (type == null) {
			System.err.println("Cannot get null type children");
			return null;
		}
		List<T> childrenOfType = new LinkedList<T>();
		for (ChildType child : children) {
			if (type.isInstance(child)) {
				childrenOfType.add((T) child);
			}
		}
		return childrenOfType;
	}

	public final <T extends ChildType> T findChild(Class<T> type) {
		if (type == null) {
			System.err.println("Cannot get null type child");
			return null;
		}
		for (ChildType child : children) {
			if (type.isInstance(child)) {
				return (T) child;
			}
		}
		return null;
	}

	public void add(Object parent) {
	}

	/**
	 * Removing through the iterator avoids the ConcurrentModificationException that removing
	 * during a for-each would raise.
	 */
	public final void remove() {
		for (Iterator<ChildType> i = children.iterator(); i.hasNext(); ) {
			ChildType child = i.next();
			child.remove();
			i.remove();

			System.out.println("- " + child + " removed from " + parent);
		}
	}
}
