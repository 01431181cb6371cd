/*
 * Timer task that ends a fail-mode run with outcome 1, one second after a failure reported with
 * column -1.
 */
package com.garvadex.screen;

import com.badlogic.gdx.utils.Timer.Task;

final class MissResultTask extends Task
{
    final TileFailCallback callback;

    MissResultTask(TileFailCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        this.callback.owner.finish(1);
    }
}
