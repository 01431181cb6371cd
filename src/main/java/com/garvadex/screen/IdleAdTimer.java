package com.garvadex.screen;


import com.badlogic.gdx.utils.Timer.Task;

/**
 * Periodic task that shows an interstitial once 50 seconds have passed since the last reset.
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
            AdCallback callback = new AdCallback(this);
            screen.game.showInterstitial(callback);
            // Reset after showing, so the next ad needs another full 50 seconds.
            screen.createdAt = System.currentTimeMillis();
        }
    }
}
