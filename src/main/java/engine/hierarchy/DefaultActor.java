/*
 * Base actor that runs each frame phase for itself and then for its habits, delegating habit
 * bookkeeping to a ParentOf helper. The active and visible flags are snapshotted at update, and
 * those snapshots gate the move phases and draw for the rest of the frame. Subclasses customise
 * behaviour only through the empty on* hooks, because the phase methods are final.
 */
package engine.hierarchy;

import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import java.util.List;

public abstract class DefaultActor implements Actor {

	private Layer layer;
	private ParentOf<Actor, Habit> parentOfHabit;

	private boolean active = true;
	private boolean visible = true;

	/**
	 * Snapshots taken in update; setActive or setVisible calls made later in a frame only take
	 * effect at the next update.
	 */
	private boolean activeCopy = active;
	private boolean visibleCopy = visible;

	public DefaultActor() {
		this.layer = null;
		this.parentOfHabit = new ParentOf<>(this);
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
		// Update runs even when the actor is inactive, which is what lets a changed flag be picked
		// up.
		this.activeCopy = active;
		this.visibleCopy = visible;
		onUpdate();
		parentOfHabit.update();
	}

	@Override
	public final void beforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
		if (activeCopy) {
			onBeforeMove(keyboard, mouse, clock);
			parentOfHabit.beforeMove(keyboard, mouse, clock);
		}
	}

	@Override
	public final void move() {
		if (activeCopy) {
			onMove();
			parentOfHabit.move();
		}
	}

	@Override
	public final void afterMove() {
		if (activeCopy) {
			onAfterMove();
			parentOfHabit.afterMove();
		}
	}

	@Override
	public final void draw(RenderTarget target) {
		if (visibleCopy) {
			onDraw(target);
			parentOfHabit.draw(target);
		}
	}

	@Override
	public final void add(Layer layer) {
		// The layer is set before onAdd so the hook can already call getLayer.
		this.layer = layer;
		onAdd();
		parentOfHabit.add(layer);
	}

	@Override
	public final void remove() {
		// The layer field is left as it was, so getLayer still returns the old layer afterwards.
		onRemove();
		parentOfHabit.remove();
	}

	@Override
	public final Stage getStage() {
		// Chains through getLayer, so this throws NullPointerException before the actor has been
		// added to a layer.
		return getScene().getStage();
	}

	@Override
	public final Scene getScene() {
		return getLayer().getScene();
	}

	@Override
	public final Layer getLayer() {
		return layer;
	}

	@Override
	public final <T extends Habit> T addHabit(T habit) {
		return parentOfHabit.addChild(habit);
	}

	@Override
	public final <T extends Habit> T removeHabit(T habit) {
		return parentOfHabit.removeChild(habit);
	}

	@Override
	public final List<Habit> getHabits() {
		return parentOfHabit.getChildren();
	}

	@Override
	public final <T extends Habit> List<T> findHabits(Class<T> type) {
		return parentOfHabit.findChildren(type);
	}

	@Override
	public final <T extends Habit> T findHabit(Class<T> type) {
		return parentOfHabit.findChild(type);
	}

}
