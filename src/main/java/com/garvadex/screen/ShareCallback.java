/*
 * Ignores its result; hides ads, then shares a screenshot only when GameUtils.takeScreenshot
 * reports success.
 */
package com.garvadex.screen;

import com.garvadex.callback.Callback;
import com.garvadex.manager.GameUtils;

final class ShareCallback implements Callback {
    final GameScreen screen;

    ShareCallback(final GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onResult(Object result) {
        screen.game.setAdsVisible(false);
        if (GameUtils.takeScreenshot()) {
            screen.game.shareScreenshot();
        }
    }
}
