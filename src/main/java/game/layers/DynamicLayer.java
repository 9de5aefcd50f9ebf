package game.layers;

import engine.hierarchy.DefaultLayer;

/** Layer which includes any moving actors at or near character level */
public final class DynamicLayer extends DefaultLayer {
}
