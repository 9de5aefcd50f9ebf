/*
 * Fills a semi-transparent grey polygon for each visible block, using the same view-to-grid range
 * as the chunk layers but in block units. LevelScene adds it hidden, so the polygons only show
 * once it is made visible.
 */
package game.layers;

import engine.Engine;
import engine.classes.Colour;
import engine.hierarchy.DefaultLayer;
import engine.interfaces.RenderTarget;

import game.scenes.LevelScene;
import game.terrain.Block;

public class BlocksLayer extends DefaultLayer {
    private Block[][] blocks;

    public BlocksLayer(Block[][] blocks) {
        this.blocks = blocks;
    }

    @Override
    protected void onDraw(RenderTarget target) {
        double viewX = ((LevelScene) getScene()).getViewX();
        double viewY = ((LevelScene) getScene()).getViewY();
        int r1 = (int) Math.max(0.0, Math.floor(viewY / Block.HEIGHT));
        int r2 = (int) Math.min(this.blocks.length - 1, Math.ceil((viewY + Engine.HEIGHT) / Block.HEIGHT));
        int c1 = (int) Math.max(0.0, Math.floor(viewX / Block.WIDTH));
        int c2 = (int) Math.min(this.blocks[0].length - 1, Math.ceil((viewX + Engine.WIDTH) / Block.WIDTH));

        // The fourth component, 128, is the alpha, so the terrain drawn beneath stays visible
        // through the fill.
        Colour grey = new Colour(128, 128, 128, 128);

        for (int r = r1; r <= r2; r++) {
            for (int c = c1; c <= c2; c++) {
                // Cells whose polygon is null have no shape and are skipped.
                if (this.blocks[r][c].getPolygon() != null) {
                    target.fillPolygon(this.blocks[r][c].getPolygon(), grey);
                }
            }
        }
    }
}
