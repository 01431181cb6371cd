/*
 * Runs after the exit interstitial: disposes the game, reached through the stored quit callback's
 * menu, and then asks libGDX to exit.
 */
package com.garvadex.screen;

import com.badlogic.gdx.Gdx;
import com.garvadex.callback.Callback;

final class ExitCallback implements Callback {
    final QuitCallback quit;

    ExitCallback(final QuitCallback quit) {
        this.quit = quit;
    }

    @Override
    public final void onResult(Object result) {
        quit.menu.game.dispose();
        Gdx.app.exit();
    }
}
