/*
 * Registers the game's text commands on the console. Each command is an anonymous Command whose
 * execute method looks at args[0] and acts on the stage. Commands read the stage field when they
 * run, not when they are registered, so assigning it as the constructor's last step works as long
 * as no command executes during construction. Messages about missing or unknown arguments go to
 * standard output, and any words after the first are ignored.
 */
package engine;

import engine.hierarchy.Scene;
import engine.hierarchy.Stage;
import engine.interfaces.Image;

import game.console.Command;
import game.console.Console;
import game.layers.BlocksLayer;
import game.scenes.FadeThroughBlackScene;
import game.scenes.LevelScene;
import game.terrain.ImageParser;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

public final class MyConsole extends Console {

	/**
	 * Set once at the end of the constructor; every command below dereferences it each time it
	 * executes.
	 */
	private Stage stage = null;

	public MyConsole(Stage stage) {
		super();

		super.addCommand("music", new Command() {

			@Override
			public void execute(String[] args) {
				// 'music play' loops and 'music stop' stops the same "Background Music" entry that
				// Engine.run stops when its loop ends.
				if (args.length < 1)
					System.out
							.println("No argument specified. Please specify 'play' or 'stop'");
				else if (args[0].equals("play"))
					stage.getLibrary().findMusic("Background Music").loop();

				else if (args[0].equals("stop"))
					stage.getLibrary().findMusic("Background Music").stop();

				else
					System.out.println("Unknown argument.");
			}

		});

		super.addCommand("rocky", new Command() {

			@Override
			public void execute(String[] args) {
				// Pushed on top of the stack, so the faded-in level sits above every scene already
				// present, including the debug overlay pushed at startup.
				stage.pushScene(new FadeThroughBlackScene(new LevelScene(
						ImageParser.makeTestLevel2())));
			}

		});

		super.addCommand("tamir", new Command() {

			@Override
			public void execute(String[] args) {
				stage.pushScene(new FadeThroughBlackScene(new LevelScene(
						ImageParser.makeTestLevel3())));
			}

		});

		super.addCommand("blocks", new Command() {

			@Override
			public void execute(String[] args) {
				if (args.length < 1)
					System.out
							.println("No argument specified. Please specify 'show' or 'hide'");
				else {
					if (args[0].equals("show")) {
						// Changes the blocks layer in every LevelScene on the stage at once, not
						// only the topmost one.
						for (Scene s : stage.getScenes())
							if (s instanceof LevelScene)
								((LevelScene) s).findLayer(
										BlocksLayer.class).setVisible(true);
					} else if (args[0].equals("hide")) {
						for (Scene s : stage.getScenes())
							if (s instanceof LevelScene)
								((LevelScene) s).findLayer(
										BlocksLayer.class).setVisible(false);
					} else
						System.out.println("Unknown argument.");
				}

			}

		});

		super.addCommand("serial", new Command() {

			@Override
			public void execute(String[] args) {
				if (args.length < 1)
					System.out.println("Unknown argument.");
				else {
					if (args[0].equals("out")) {
						try {
							// 'serial out' writes the "Play Button" image with Java serialization
							// to test.dat in the working directory, and the finally block closes
							// the stream even if writeObject throws.
							ObjectOutput oo = new ObjectOutputStream(
									new FileOutputStream("test.dat"));
							try {
								oo.writeObject(stage.getLibrary().findImage(
										"Play Button"));
							} finally {
								oo.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else if (args[0].equals("in")) {
						// Closing oi in the inner finally also closes fi; the try-with-resources
						// then closes fi again, which has no further effect.
						try (FileInputStream fi = new FileInputStream("test.dat")) {
							ObjectInput oi = new ObjectInputStream(fi);
							try {
								// 'serial in' reads that object back as a new instance and adds it
								// under the "Stop Button" key, the key this library first fills
								// from gui/stop-button.png.
								stage.getLibrary().addImage("Stop Button", (Image) oi.readObject());
							} finally {
								oi.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					} else {
						System.out.println("Unknown argument.");
					}
				}

			}

		});

		this.stage = stage;
	}

}
