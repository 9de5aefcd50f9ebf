/*
 * Contract for a scene's child that holds actors, reaches its stage, and finds actors by type.
 */
package engine.hierarchy;

import java.util.List;

public interface Layer extends ChildOf<Scene> {
	Stage getStage();
	Scene getScene();
	
	<T extends Actor> T addActor(T actor);
	<T extends Actor> T removeActor(T actor);
	
	List<Actor> getActors();
	<T extends Actor> List<T> findActors(Class<T> type);
	<T extends Actor> T findActor(Class<T> type);
}
