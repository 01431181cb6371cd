/*
 * Ignores its result and makes playback match the services' music flag: plays the music for the
 * screen's current mode when on, stops it when off.
 */
package com.garvadex.screen;

import com.garvadex.callback.Callback;

final class MusicSyncCallback implements Callback {
    final GameScreen screen;

    MusicSyncCallback(final GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onResult(Object result) {
        if (screen.game.services.isMusicOn()) {
            screen.game.services.playMusic(screen.mode);
        } else {
            screen.game.services.stopMusic();
        }
    }
}
