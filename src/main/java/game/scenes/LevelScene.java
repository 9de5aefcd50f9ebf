/*
 * Plays one level: the constructor pulls chunks, blocks and actor entries from a Level and sizes a
 * Space to the level's pixel dimensions. On add it builds the background, dynamic, foreground and
 * hidden block layers, and creates an actor for each named entry. viewFollow moves an integer view
 * origin that stays inside the level, the layers read that origin to pick visible cells, and
 * onDraw translates by it. Escape fades back to the main menu, and restart fades into a new
 * LevelScene over the same Level.
 */
package game.scenes;

import engine.Engine;
import engine.classes.Colour;
import engine.geometry.Rectangle;
import engine.geometry.Vector;
import engine.hierarchy.DefaultScene;
import engine.interfaces.Clock;
import engine.interfaces.Keyboard;
import engine.interfaces.Mouse;
import engine.interfaces.RenderTarget;
import engine.utility.Space;

import game.actors.CoinActor;
import game.actors.MetalActor;
import game.actors.PlayerActor;
import game.actors.SignActor;
import game.actors.SoldierActor;
import game.layers.BackgroundLayer;
import game.layers.BlocksLayer;
import game.layers.DynamicLayer;
import game.layers.ForegroundLayer;
import game.terrain.Actor;
import game.terrain.Block;
import game.terrain.Chunk;
import game.terrain.Level;

public final class LevelScene extends DefaultScene {
    private static final Colour BACK = new Colour(192, 255, 255);
    private static final Rectangle SCREEN = new Rectangle(0.0, 0.0, Engine.WIDTH, Engine.HEIGHT);
    
    /**
     * Covers the whole level in pixels: columns * Chunk.WIDTH by rows * Chunk.HEIGHT.
     */
    private Space space;
    private Level level;
    private Chunk[][] chunks;
    private Block[][] blocks;
    private Actor[] actors;
    /**
     * Top-left of the view in world pixels, starting at 0; read by the layers through getViewX and
     * getViewY.
     */
    private int viewX;
    private int viewY;

    public LevelScene(Level level) {
        this.level = level;
        this.chunks = this.level.getChunks();
        this.blocks = this.level.getBlocks();
        this.actors = this.level.getActors();
        this.space = new Space(this.chunks[0].length * Chunk.WIDTH, this.chunks.length * Chunk.HEIGHT);
    }

    @Override
    public void onAdd() {
        // Layers are added in this order: background, dynamic actors, foreground, then block
        // polygons.
        addLayer(new BackgroundLayer(this.level.getChunks()));
        DynamicLayer d = addLayer(new DynamicLayer());
        addLayer(new ForegroundLayer(this.level.getChunks()));
        BlocksLayer b = addLayer(new BlocksLayer(this.level.getBlocks()));
        b.setVisible(false); // default state
        
        // Arguments arrive as strings. Player, coin and soldier take x,y. Metal takes x,y,width,height.
        // Sign takes the same rectangle plus text at index 4. Unknown names are reported and
        // skipped.
        for (Actor a : this.actors) {
        	if (a.getName().equals("player")) {
        		d.addActor(new PlayerActor(new Vector(Double.valueOf(a.getArgs()[0]), Double.valueOf(a.getArgs()[1]))));
        	} else if (a.getName().equals("coin")) {
        		d.addActor(new CoinActor(new Vector(Double.valueOf(a.getArgs()[0]), Double.valueOf(a.getArgs()[1]))));
        	} else if (a.getName().equals("soldier")) {
        		d.addActor(new SoldierActor(new Vector(Double.valueOf(a.getArgs()[0]), Double.valueOf(a.getArgs()[1]))));
        	} else if (a.getName().equals("sign")) {
        		d.addActor(new SignActor(a.getArgs()[4], new Rectangle(Double.valueOf(a.getArgs()[0]), Double.valueOf(a.getArgs()[1]), Double.valueOf(a.getArgs()[2]), Double.valueOf(a.getArgs()[3]))));
        	} else if (a.getName().equals("metal")) {
        		d.addActor(new MetalActor(new Rectangle(Double.valueOf(a.getArgs()[0]), Double.valueOf(a.getArgs()[1]), Double.valueOf(a.getArgs()[2]), Double.valueOf(a.getArgs()[3]))));
        	} else {
        		// The entry is only reported on standard output and no actor is created for it.
        		System.out.println("Unknown Actor in level file: " + a.getName());
        	}
        }
    }

    @Override
    public void onBeforeMove(Keyboard keyboard, Mouse mouse, Clock clock) {
    	// Escape starts a fade to a new main menu scene, which replaces this level.
    	if (keyboard.wasReleased(Keyboard.Key.VK_ESCAPE))
    		getStage().insertSceneAbove(new FadeThroughBlackScene(new MainMenuScene()), this);
    }
    
    /** Completely restarts the level from the beginning */
    public void restart() {
    	// The new scene re-reads the same Level object, so onAdd builds its actors again from the
    	// level's actor list.
    	getStage().insertSceneAbove(new FadeThroughBlackScene(new LevelScene(this.level)), this);
    }
    
    /**
     * Slides the view so that (x, y) stays at least xBorder and yBorder from its edges, then
     * clamps it to the level, with the later checks winning. If the screen were 640 wide, with
     * viewX 0, x 600 and xBorder 100, then 640 < 700 gives viewX = 700 - 640 = 60. The (int) casts
     * truncate toward zero.
     */
    public void viewFollow(double x, double y, double xBorder, double yBorder) { /* set the view or slide it with border */
    	if (this.viewX > x - xBorder)
    		this.viewX = (int) (x - xBorder);
    	if (this.viewX + SCREEN.getWidth() < x + xBorder)
    		this.viewX = (int) (x + xBorder - SCREEN.getWidth());
    	if (this.viewY > y - yBorder)
    		this.viewY = (int) (y - yBorder);
    	if (this.viewY + SCREEN.getHeight() < y + yBorder)
    		this.viewY = (int) (y + yBorder - SCREEN.getHeight());
    	if (this.viewX < 0)
    		this.viewX = 0;
    	// For a level narrower than the screen this clamp runs last and leaves viewX negative.
    	if (this.viewX + SCREEN.getWidth() > this.chunks[0].length * Chunk.WIDTH)
    		this.viewX = this.chunks[0].length * Chunk.WIDTH - (int) SCREEN.getWidth();
    	if (this.viewY < 0)
    		this.viewY = 0;
    	if (this.viewY + SCREEN.getHeight() > this.chunks.length * Chunk.HEIGHT)
    		this.viewY = this.chunks.length * Chunk.HEIGHT - (int) SCREEN.getHeight();
    }

    public int getViewX() {
        return this.viewX;
    }

    public int getViewY() {
        return this.viewY;
    }

    @Override
    public void onDraw(RenderTarget target) {
    	target.fillRectangle(SCREEN, BACK);
        // Shifts everything drawn after this call by the view offset, so world coordinates map to
        // the screen; the sky fill just above is drawn before the shift.
        target.transformTranslate(-this.viewX, -this.viewY);
    }
    
    /**
     * Returns the array held by this scene, which is the one taken from the level in the
     * constructor.
     */
    public Block[][] getBlocks() {
    	return this.blocks;
    }
    
    public Space getSpace() {
    	return this.space;
    }
}
