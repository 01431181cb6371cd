package com.garvadex.screen;

import com.badlogic.gdx.Gdx;
import com.garvadex.callback.Callback;

import java.util.Random;

/**
 * Handles the prompt answer before quitting; true quits at once.
 */
final class QuitCallback implements Callback {
    final MenuScreen menu;

    QuitCallback(final MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void onResult(Object result) {
        if (!(boolean) result) {
            // Roughly one exit in three shows an interstitial before quitting
            // nextInt(3) gives 0 to 2, so only 1 of 3 values shows the ad.
            if (new Random().nextInt(3) == 1) {
                menu.game.showInterstitial(new ExitCallback(this));
            } else {
                Gdx.app.exit();
            }
        } else {
            Gdx.app.exit();
        }
    }
}
