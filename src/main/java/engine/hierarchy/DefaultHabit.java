/*
 * Base habit that runs its own hooks for each frame phase and has no children. The active and
 * visible flags are copied at update, and those copies gate the move phases and draw; the phase
 * methods are final, so subclasses act through the on* hooks.
 */
package engine.hierarchy;

import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

public abstract class DefaultHabit implements Habit {

	private Actor actor;

	private boolean active = true;
	private boolean visible = true;

	private boolean activeCopy = active;
	private boolean visibleCopy = visible;

	public DefaultHabit() {
		this.actor = null;
	}

	/*
	 * Hook methods for subclasses.
	 */

	protected void onUpdate() {
	}

	protected void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
	}

	protected void onMove() {
	}

	protected void onAfterMove() {
	}

	protected void onDraw(RenderTarget target) {
	}

	protected void onAdd() {
	}

	protected void onRemove() {
	}

	/*
	 * Active and visible methods.
	 */

	@Override
	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	/*
	 * Other methods.
	 */

	@Override
	public final void update() {
		// Runs regardless of activity, so a flag changed mid-frame is picked up at the next
		// update.
		this.activeCopy = active;
		this.visibleCopy = visible;
		onUpdate();
	}

	@Override
	public final void beforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
		if (activeCopy)
			onBeforeMove(keyboard, mouse, clock);
	}

	@Override
	public final void move() {
		if (activeCopy)
			onMove();
	}

	@Override
	public final void afterMove() {
		if (activeCopy)
			onAfterMove();
	}

	@Override
	public final void draw(RenderTarget target) {
		if (visibleCopy)
			onDraw(target);
	}

	@Override
	public final void add(Actor actor) {
		// The actor is set before onAdd so the hook can use getActor.
		this.actor = actor;
		onAdd();
	}

	@Override
	public final void remove() {
		// The actor reference is kept after removal.
		onRemove();
	}

	@Override
	public final Stage getStage() {
		return getScene().getStage();
	}

	@Override
	public final Scene getScene() {
		return getLayer().getScene();
	}

	@Override
	public final Layer getLayer() {
		// Chains through the actor, so getLayer, getScene and getStage throw NullPointerException
		// until add is called.
		return getActor().getLayer();
	}

	@Override
	public final Actor getActor() {
		return actor;
	}

}
