/*
 * Game base class that fits a virtual resolution to the window and keeps a camera centred on the
 * fitted area. create chooses the fitter's four sizes from the orientation, and resize refits
 * them, resets the camera and recentres it. The constructor must store the orientation before
 * libGDX calls create, since create reads it.
 */
package com.garvadex.core;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.garvadex.viewport.ViewportCamera;
import com.garvadex.viewport.ViewportFitter;
import com.garvadex.viewport.WorldSize;

public class GadtGame extends Game {
    final public WorldSize getViewport() {
        return viewport;
    }

    final public ViewportCamera getCamera() {
        return camera;
    }

    private ViewportCamera camera;
    private ViewportFitter viewportConfig;
    private WorldSize viewport;

    @Override
    public void create() {
        // The portrait numbers are the landscape ones with each width and height pair swapped.
        if (orientation == Orientation.LANDSCAPE)
            viewportConfig = new ViewportFitter(800, 480, 854, 600);
        else
            viewportConfig = new ViewportFitter(480, 800, 600, 854);

        viewport = viewportConfig.fit(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera = new ViewportCamera(viewport);
        // Centering at half the fitted size makes the view span from 0 to the fitted width and
        // height.
        camera.position.set(viewport.getFittedWidth() / 2f, viewport.getFittedHeight() / 2f, 0);
    }

    protected Orientation orientation;

    public GadtGame(Orientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public void render() {
        super.render();
        // The camera is updated after the screen has drawn, so changes made during this frame take
        // effect in the next frame's matrices.
        camera.update();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        Gdx.app.log("GADTGame", "scale: " + width + " " + height);
        // Refits from Gdx.graphics instead of the width and height passed in, then hands the new
        // size to the camera.
        viewport = viewportConfig.fit(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.app.log("GADTGame", "virtual viewport: " + viewport.getFittedWidth() + " " + viewport.getFittedHeight());
        camera.setWorldSize(viewport);
        camera.resetToWorldSize();
        camera.position.set(viewport.getFittedWidth() / 2f, viewport.getFittedHeight() / 2f, 0);
    }


}
