/*
 * Timer task that ends the game screen by calling finish(2) when it runs.
 */
package com.garvadex.screen;

import com.badlogic.gdx.utils.Timer.Task;

final class TimeOutTask extends Task {

    final GameScreen screen;

    TimeOutTask(final GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.finish(2);
    }
}
