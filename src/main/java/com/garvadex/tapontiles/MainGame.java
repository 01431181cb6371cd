package com.garvadex.tapontiles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.garvadex.callback.Callback;
import com.garvadex.core.GadtGame;
import com.garvadex.core.Orientation;
import com.garvadex.manager.AudioManager;
import com.garvadex.screen.GameScreen;
import com.garvadex.screen.LoadScreen;
import com.garvadex.screen.MenuScreen;

/**
 * The game in portrait: opens the screens and hands platform requests on to its services.
 */
public class MainGame extends GadtGame {
    public final GameServices services;

    public MainGame(GameServices services) {
        super(Orientation.PORTRAIT);
        this.services = services;
    }

    @Override
    public void create() {
        super.create();
        // Catches the back key, so it reaches the screens instead of closing the app.
        Gdx.input.setCatchBackKey(true);
        // Loading is queued before the load screen opens; that screen hands over to the menu.
        AudioManager.getInstance().getSounds().loadAssets();
        setScreen(new LoadScreen(this));
    }

    /**
     * Opens a new screen of the given type and disposes the one it leaves; mode is read for play
     * only.
     */
    public void showScreen(ScreenType type, int mode) {
        Screen old = getScreen();
        if (type == ScreenType.MainMenuScreen) {
            setScreen(new MenuScreen(this));
        } else {
            setScreen(new GameScreen(this, mode));
        }
        // The old screen is disposed only after the new one is set, so its hide runs before its
        // dispose.
        if (old != null) {
            old.dispose();
        }
    }

    public void setAdsVisible(boolean visible) {
        services.setAdsVisible(visible);
    }

    public void showUpgradePrompt(Callback callback) {
        services.showUpgradePrompt(callback);
    }

    public void showExitToast() {
        services.showExitToast();
    }

    public void showInterstitial(Callback callback) {
        services.showInterstitial(callback);
    }

    public void shareScreenshot() {
        services.shareScreenshot();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The sounds are shared by every screen, so they are freed after the screens.
        AudioManager.getInstance().getSounds().dispose();
    }
}
