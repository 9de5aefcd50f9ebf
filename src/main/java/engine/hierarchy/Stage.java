/*
 * Contract for the hierarchy's root: it exposes the asset library and console, and keeps an
 * ordered stack of scenes that can be edited around a given scene.
 */
package engine.hierarchy;

import engine.interfaces.Library;

import game.console.Console;

import java.util.List;

public interface Stage {
	Library getLibrary();
	Console getConsole();

	Scene pushScene(Scene scene);
	Scene peekScene();
	Scene popScene();
	Scene insertSceneAbove(Scene scene, Scene other);
	Scene insertSceneBelow(Scene scene, Scene other);
	Scene removeSceneAboveScene(Scene other);
	Scene removeSceneBelow(Scene other);
	Scene removeScene(Scene scene);
	Scene getSceneAbove(Scene scene);
	Scene getSceneBelow(Scene scene);
	
	List<Scene> getScenes();
}
