/*
 * Contract for a stage's child that holds layers, with adding, removing and lookup by type.
 */
package engine.hierarchy;

import java.util.List;

public interface Scene extends ChildOf<Stage> {
	Stage getStage();

	<T extends Layer> T addLayer(T layer);

	<T extends Layer> T removeLayer(T layer);

	List<Layer> getLayers();

	<T extends Layer> List<T> findLayers(Class<T> type);

	<T extends Layer> T findLayer(Class<T> type);
}
