/*
 * Draws each visible chunk's foreground image at its world position, computing the visible row and
 * column range from the LevelScene view exactly as the background layer does. LevelScene adds it
 * after the dynamic layer, so these images go over the moving actors.
 */
package game.layers;

import engine.Engine;
import engine.hierarchy.DefaultLayer;
import engine.interfaces.RenderTarget;

import game.scenes.LevelScene;
import game.terrain.Chunk;

public class ForegroundLayer extends DefaultLayer {
    private Chunk[][] chunks;

    public ForegroundLayer(Chunk[][] chunks) {
        this.chunks = chunks;
    }

    @Override
    protected void onDraw(RenderTarget target) {
        double viewX = ((LevelScene) getScene()).getViewX();
        double viewY = ((LevelScene) getScene()).getViewY();
        // The lower bounds clamp at 0, so a view at a negative offset still starts from the first
        // row and column.
        int r1 = (int) Math.max(0.0, Math.floor(viewY / Chunk.HEIGHT));
        int r2 = (int) Math.min(this.chunks.length - 1, Math.ceil((viewY + Engine.HEIGHT) / Chunk.HEIGHT));
        int c1 = (int) Math.max(0.0, Math.floor(viewX / Chunk.WIDTH));
        int c2 = (int) Math.min(this.chunks[0].length - 1, Math.ceil((viewX + Engine.WIDTH) / Chunk.WIDTH));
        
        for (int r = r1; r <= r2; r++) {
        	for (int c = c1; c <= c2; c++) {
        		target.drawImage(this.chunks[r][c].getForeground(), c * Chunk.WIDTH, r * Chunk.HEIGHT);
        	}
        }
    }
}
