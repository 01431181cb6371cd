package com.garvadex.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Orthographic camera that shows the fitted size of a world.
 */
public final class ViewportCamera extends OrthographicCamera {
    private WorldSize worldSize;

    public ViewportCamera(WorldSize worldSize) {
        super(worldSize.getFittedWidth(), worldSize.getFittedHeight());
        this.worldSize = worldSize;
    }

    public void setWorldSize(WorldSize worldSize) {
        this.worldSize = worldSize;
    }

    /**
     * Shows the fitted size of the world last set; the position is left to the caller.
     */
    public void resetToWorldSize() {
        // setWorldSize only stores the size, so this is needed after it; the matrices still need
        // update.
        viewportWidth = worldSize.getFittedWidth();
        viewportHeight = worldSize.getFittedHeight();
    }
}
