package com.garvadex.screen;

import com.badlogic.gdx.utils.Timer.Task;

/**
 * Task run after each result that shows an interstitial once 50 seconds have passed since the
 * screen was made or the last interstitial.
 */
final class IdleAdTimer extends Task {
    final GameScreen screen;

    IdleAdTimer(final GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Example: created at 0 ms, run at 51000 ms shows an ad; at 49000 ms it does nothing.
        if (System.currentTimeMillis() - screen.createdAt > 50000) {
            screen.game.showInterstitial(new AdCallback(this));
            // Reset after showing, so the next ad needs another full 50 seconds.
            screen.createdAt = System.currentTimeMillis();
        }
    }
}
