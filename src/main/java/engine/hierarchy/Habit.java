/*
 * Child of an Actor exposing its Actor, Layer, Scene and Stage.
 */
package engine.hierarchy;

public interface Habit extends ChildOf<Actor> {

	Stage getStage();

	Scene getScene();

	Layer getLayer();

	Actor getActor();

}
