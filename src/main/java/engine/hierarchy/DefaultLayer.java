/*
 * Base layer that runs each frame phase for itself and then for its actors, with a ParentOf helper
 * holding the actor list. The active and visible flags are snapshotted at update and gate the move
 * phases and draw until the next update; the phase methods are final, so subclasses act through
 * the on* hooks.
 */
package engine.hierarchy;

import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import java.util.List;

public abstract class DefaultLayer implements Layer {

	private Scene scene;
	private ParentOf<Layer, Actor> parentOfActor;

	private boolean active = true;
	private boolean visible = true;

	/**
	 * Frame-time copies of the flags; changes made after update wait for the next frame.
	 */
	private boolean activeCopy = active;
	private boolean visibleCopy = visible;

	public DefaultLayer() {
		this.scene = null;
		this.parentOfActor = new ParentOf<>(this);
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
		// Unconditional, so even an inactive layer refreshes its snapshots and keeps updating its
		// actors.
		this.activeCopy = active;
		this.visibleCopy = visible;
		onUpdate();
		parentOfActor.update();
	}

	@Override
	public final void beforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
		// An inactive layer skips both its own hook and the call into its actor list.
		if (activeCopy) {
			onBeforeMove(keyboard, mouse, clock);
			parentOfActor.beforeMove(keyboard, mouse, clock);
		}
	}

	@Override
	public final void move() {
		if (activeCopy) {
			onMove();
			parentOfActor.move();
		}
	}

	@Override
	public final void afterMove() {
		if (activeCopy) {
			onAfterMove();
			parentOfActor.afterMove();
		}
	}

	@Override
	public final void draw(RenderTarget target) {
		if (visibleCopy) {
			onDraw(target);
			parentOfActor.draw(target);
		}
	}

	@Override
	public final void add(Scene scene) {
		// The scene is stored before onAdd so the hook can reach getScene and getStage.
		this.scene = scene;
		onAdd();
		parentOfActor.add(scene);
	}

	@Override
	public final void remove() {
		onRemove();
		parentOfActor.remove();
	}

	@Override
	public final Stage getStage() {
		// Throws NullPointerException while the layer has no scene.
		return getScene().getStage();
	}

	@Override
	public final Scene getScene() {
		return scene;
	}

	/**
	 * The generic return lets the caller keep the concrete actor type without a cast.
	 */
	@Override
	public final <T extends Actor> T addActor(T actor) {
		return parentOfActor.addChild(actor);
	}

	@Override
	public final <T extends Actor> T removeActor(T actor) {
		return parentOfActor.removeChild(actor);
	}

	@Override
	public final List<Actor> getActors() {
		return parentOfActor.getChildren();
	}

	@Override
	public final <T extends Actor> List<T> findActors(Class<T> type) {
		return parentOfActor.findChildren(type);
	}

	@Override
	public final <T extends Actor> T findActor(Class<T> type) {
		return parentOfActor.findChild(type);
	}

}
