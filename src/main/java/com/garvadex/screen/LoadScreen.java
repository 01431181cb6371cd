/*
 * Splash screen that shows a centred logo while the shared AssetManager loads, then builds the
 * regions and switches to the main menu. Each frame clears to a dark gray, draws the stage and
 * calls the manager's update, which loads another slice; because update is the first operand of
 * the check, loading advances every frame even before the minimum time is up. The switch waits
 * until update reports an empty queue and more than minLoadTime has passed.
 */
package com.garvadex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.TimeUtils;
import com.garvadex.tapontiles.MainGame;
import com.garvadex.tapontiles.ScreenType;
import com.garvadex.manager.AudioManager;
import com.garvadex.manager.GameUtils;

public final class LoadScreen extends BaseScreen {
    /**
     * The logo stays for at least 1500 ms even when loading finishes sooner.
     */
    private long minLoadTime = 1500;
    /**
     * Set when the screen is made to measure load time, then reset to measure how long loadRegions
     * takes.
     */
    private long startTime = 0;
    Color clearColor = GameUtils.parseColor("1a1a1a");
    private Texture logoTexture;

    public LoadScreen(MainGame game) {
        super(game);
        startTime = TimeUtils.millis();
        logoTexture = new Texture(Gdx.files.internal("images/logo.png"));
        Image image = new Image(logoTexture);
        // Centres the logo by subtracting half the image size from half the viewport's width and
        // height.
        image.setPosition(game.getViewport().getWidth() / 2f - image.getWidth() / 2f, game.getViewport().getHeight() / 2f - image.getHeight() / 2f);
        addActor(image);
    }

    @Override
    public final void render(float delta) {
        Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.render(delta);
        // Leave only once all assets are loaded and the logo was shown long enough
        if (AudioManager.getInstance().getSounds().getManager().update() && TimeUtils.millis() - startTime > minLoadTime) {
            Gdx.app.log("LoadScreen", "Load Time: " + (TimeUtils.millis() - startTime));
            startTime = TimeUtils.millis();
            // Safe to call only here, after update has returned true, because it fetches finished
            // assets.
            AudioManager.getInstance().getSounds().loadRegions();
            Gdx.app.log("LoadScreen", "Init Time: " + (TimeUtils.millis() - startTime));
            game.showScreen(ScreenType.MainMenuScreen, -1);
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        // The logo texture was created outside the AssetManager, so this screen must free it
        // itself.
        if (logoTexture != null) {
            logoTexture.dispose();
        }
    }
}
