/*
 * Base scene that runs each frame phase for itself and then for its layers, through a ParentOf
 * helper. The active and visible flags are snapshotted at update and gate the move phases and draw
 * until the next update; subclasses act through the on* hooks because the phase methods are final.
 */
package engine.hierarchy;

import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;

import java.util.List;

public abstract class DefaultScene implements Scene {

	private Stage stage;
	private ParentOf<Scene, Layer> parentOfLayer;

	private boolean active = true;
	private boolean visible = true;

	/**
	 * Copies are refreshed only in update, so a mid-frame setActive or setVisible waits a frame.
	 */
	private boolean activeCopy = active;
	private boolean visibleCopy = visible;

	public DefaultScene() {
		this.stage = null;
		this.parentOfLayer = new ParentOf<>(this);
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
		this.activeCopy = active;
		this.visibleCopy = visible;
		// Not gated by activity, so a deactivated scene still updates itself and its layers.
		onUpdate();
		parentOfLayer.update();
	}

	@Override
	public final void beforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
		if (activeCopy) {
			onBeforeMove(keyboard, mouse, clock);
			parentOfLayer.beforeMove(keyboard, mouse, clock);
		}
	}

	@Override
	public final void move() {
		if (activeCopy) {
			onMove();
			parentOfLayer.move();
		}
	}

	@Override
	public final void afterMove() {
		if (activeCopy) {
			onAfterMove();
			parentOfLayer.afterMove();
		}
	}

	@Override
	public final void draw(RenderTarget target) {
		// Visibility alone gates drawing, so an inactive but visible scene still draws.
		if (visibleCopy) {
			onDraw(target);
			parentOfLayer.draw(target);
		}
	}

	@Override
	public final void add(Stage stage) {
		// The stage is stored before onAdd so the hook can already call getStage.
		this.stage = stage;
		onAdd();
		parentOfLayer.add(stage);
	}

	@Override
	public final void remove() {
		// The stage reference is not cleared on removal.
		onRemove();
		parentOfLayer.remove();
	}

	@Override
	public final Stage getStage() {
		return stage;
	}

	@Override
	public final <T extends Layer> T addLayer(T layer) {
		// The generic return keeps the concrete layer type for the caller.
		return parentOfLayer.addChild(layer);
	}

	@Override
	public final <T extends Layer> T removeLayer(T layer) {
		return parentOfLayer.removeChild(layer);
	}

	@Override
	public final List<Layer> getLayers() {
		return parentOfLayer.getChildren();
	}

	@Override
	public final <T extends Layer> List<T> findLayers(Class<T> type) {
		return parentOfLayer.findChildren(type);
	}

	@Override
	public final <T extends Layer> T findLayer(Class<T> type) {
		return parentOfLayer.findChild(type);
	}

}
