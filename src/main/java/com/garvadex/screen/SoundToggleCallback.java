package com.garvadex.screen;

import com.garvadex.callback.Callback;
import com.garvadex.tapontiles.MainGame;

/**
 * Syncs background music with the current music setting for the screen's mode.
 */
final class SoundToggleCallback implements Callback {
    final GameScreen screen;

    SoundToggleCallback(final GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onResult(Object result) {
        // Music on restarts play for this mode; off stops it.
        if (((MainGame) screen.game).services.isMusicOn()) {
            ((MainGame) screen.game).services.playMusic(screen.mode);
        } else {
            ((MainGame) screen.game).services.stopMusic();
        }
    }
}
