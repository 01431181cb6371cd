/*
 * Callback given to the interstitial shown by IdleAdTimer; it keeps the timer and ignores the
 * result.
 */
package com.garvadex.screen;

import com.garvadex.callback.Callback;

final class AdCallback implements Callback {
    final IdleAdTimer timer;

    AdCallback(final IdleAdTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onResult(Object result) {
    }
}
