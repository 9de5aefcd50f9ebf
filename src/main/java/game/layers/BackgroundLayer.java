/*
 * Draws the background image of every chunk that overlaps the level scene's current view, placing
 * chunk (r, c) at world pixel (c * Chunk.WIDTH, r * Chunk.HEIGHT). The layer must belong to a
 * LevelScene, because the view offsets are read through a cast, and the chunk grid needs at least
 * one row.
 */
package game.layers;

import engine.Engine;
import engine.hierarchy.DefaultLayer;
import engine.interfaces.RenderTarget;

import game.scenes.LevelScene;
import game.terrain.Chunk;

public class BackgroundLayer extends DefaultLayer {
    private Chunk[][] chunks;

    public BackgroundLayer(Chunk[][] chunks) {
        this.chunks = chunks;
    }

    @Override
    protected void onDraw(RenderTarget target) {
        double viewX = ((LevelScene) getScene()).getViewX();
        double viewY = ((LevelScene) getScene()).getViewY();
        int r1 = (int) Math.max(0.0, Math.floor(viewY / Chunk.HEIGHT));
        // The upper bound uses ceil and min: if Chunk.HEIGHT were 100, viewY 150 and the screen
        // 480 pixels tall, rows 1 to ceil(6.3) = 7 are drawn, capped at the last row.
        int r2 = (int) Math.min(this.chunks.length - 1, Math.ceil((viewY + Engine.HEIGHT) / Chunk.HEIGHT));
        int c1 = (int) Math.max(0.0, Math.floor(viewX / Chunk.WIDTH));
        int c2 = (int) Math.min(this.chunks[0].length - 1, Math.ceil((viewX + Engine.WIDTH) / Chunk.WIDTH));

        for (int r = r1; r <= r2; r++) {
            for (int c = c1; c <= c2; c++) {
                target.drawImage(this.chunks[r][c].getBackground(), c * Chunk.WIDTH, r * Chunk.HEIGHT);
            }
        }
    }
}
