package com.garvadex.screen;

import java.util.TimerTask;

/**
 * Delayed task that ends the game screen with code 2.
 */
final class ScreenSwitchTask extends TimerTask {

    final GameScreen screen;

    ScreenSwitchTask(final GameScreen cls) {
        this.screen = cls;
    }

    @Override
    public final void run() {
        screen.finish(2);
    }
}
