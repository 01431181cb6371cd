/*
 * Restart handler for the overlay: reset rebuilds the rows, bar and overlay in the same mode, then
 * the ads are hidden.
 */
package com.garvadex.screen;

import com.garvadex.callback.Callback;

final class RestartCallback implements Callback
{
    final GameScreen owner;

    RestartCallback(GameScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object object)
    {
        this.owner.reset();
        this.owner.game.setAdsVisible(false);
    }
}
