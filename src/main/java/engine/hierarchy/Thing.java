/*
 * Node in a tree of objects that runs each frame in fixed phases: update, beforeMove, move,
 * afterMove, draw. update records the child list and the active and visible flags, and the later
 * phases read only that record, so changes made during a frame take effect at the next update.
 * Subclasses hook in by overriding the protected on methods; each phase calls the node's own hook
 * before recursing into the recorded children.
 */
package engine.hierarchy;

import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Thing {
	private List<Thing> children;
	private boolean active, visible;
	private List<Thing> childrenAtStartOfStep;
	private boolean activeAtStartOfStep;
	private boolean visibleAtStartOfStep;

	public Thing() {
		children = new LinkedList<Thing>();
		active = true;
		visible = true;
	}

	public final boolean isActive() {
		return active;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final void setActive(boolean a) {
		active = a;
	}

	public final void setVisible(boolean v) {
		visible = v;
	}

	public final List<Thing> getChildren() {
		return new LinkedList<Thing>(children);
	}

	public final <T> List<T> findChildren(Class<T> type) {
		List<T> childrenOfType = new LinkedList<T>();
		for (Thing child : children) {
			if (type.isInstance(child)) {
				childrenOfType.add(type.cast(child));
			}
		}
		return childrenOfType;
	}

	public final <T> T findChild(Class<T> type) {
		for (Thing child : children) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
		}
		return null;
	}

	/**
	 * onAdd runs on the child after it is in the list; removeChild calls no hook.
	 */
	public final Thing addChild(Thing child) {
		children.add(child);
		child.onAdd();
		return child;
	}

	public final Thing removeChild(Thing child) {
		children.remove(child);
		return child;
	}

	/**
	 * The snapshot is taken recursively, so one update on the root prepares the whole tree for the
	 * following phases.
	 */
	public final void update() {
		childrenAtStartOfStep = new ArrayList<Thing>(children);
		activeAtStartOfStep = active;
		visibleAtStartOfStep = visible;

		for (Thing child : childrenAtStartOfStep) {
			child.update();
		}
	}

	public final void beforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
		// An inactive node skips its own hook and its whole subtree; visibility matters only in
		// draw.
		if (!activeAtStartOfStep) {
			return;
		}

		onBeforeMove(keyboard, mouse, clock);

		for (Thing child : childrenAtStartOfStep) {
			child.beforeMove(keyboard, mouse, clock);
		}
	}

	public final void move() {
		if (!activeAtStartOfStep) {
			return;
		}

		onMove();

		for (Thing child : childrenAtStartOfStep) {
			child.move();
		}
	}

	public final void afterMove() {
		if (!activeAtStartOfStep) {
			return;
		}

		onAfterMove();

		for (Thing child : childrenAtStartOfStep) {
			child.afterMove();
		}
	}

	public final void draw(RenderTarget target) {
		if (!visibleAtStartOfStep) {
			return;
		}

		onDraw(target);

		for (Thing child : childrenAtStartOfStep) {
			child.draw(target);
		}
	}

	protected void onAdd() {
	}

	protected void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
	}

	protected void onMove() {
	}

	protected void onAfterMove() {
	}

	protected void onDraw(RenderTarget target) {
	}
}
