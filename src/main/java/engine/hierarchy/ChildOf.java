package engine.hierarchy;

import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

/**
 * This class is the fundamental part of each grouping that can be arranged in a hierarchical structure according to
 * their parent. All groupings should extend this in some way and the way the grouping works is defined by implementing
 * the members in it.
 * 
 * @param <ParentType>
 *            The type of parent this class can have.
 */
public interface ChildOf<ParentType> {

	/**
	 * Adds this to the parent specified and performs any necessary setup for that parent.
	 * 
	 * @param parent
	 *            The parent that this to be added to.
	 */
	void add(ParentType parent);

	/**
	 * The default implementations run the onRemove hook and then pass removal on to the children.
	 * They do not clear the parent reference.
	 */
	void remove();

	/**
	 * In the default implementations, a change takes effect only at the next update, which
	 * snapshots the flag for the rest of that frame.
	 */
	void setActive(boolean active);

	void setVisible(boolean visible);

	/**
	 * Returns the value last set, which can differ from the snapshot the current frame is using.
	 */
	boolean isActive();

	boolean isVisible();

	/**
	 * Called before all other methods. This method should be used to update non-essential things like timers and
	 * custom variables.
	 */
	void update();

	/**
	 * Called after update but before move. This method should be used to move objects and react to their movement.
	 * Before move and after move are different in that before move happens before any Shape's positions are checked
	 * during the move.
	 */
	void beforeMove(Keyboard keyboard, Mouse mouse, Clock clock);

	/**
	 * Called after before move but before after move.
	 */
	void move();

	/**
	 * Called after move but before draw. This method should be used to move objects and react to their movement. Before
	 * move and after move are different in that before move happens before any Shape's positions are checked during the
	 * move.
	 */
	void afterMove();

	/**
	 * Called after after move. This method should be used for drawing the current state of the scene.
	 */
	void draw(RenderTarget target);

}
