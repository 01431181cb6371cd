/*
 * Timer task that ends a timed or survive run with outcome 0, one second after a failure.
 */
package com.garvadex.screen;

import com.badlogic.gdx.utils.Timer.Task;

final class FailResultTask extends Task
{
    final TileFailCallback callback;

    FailResultTask(TileFailCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        this.callback.owner.finish(0);
    }
}
