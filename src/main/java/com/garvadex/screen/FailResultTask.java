package com.garvadex.screen;

import java.util.TimerTask;

final class FailResultTask extends TimerTask
{
    final TileFailCallback callback;

    FailResultTask(TileFailCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        // Outcome 0 means a failed run, so timed mode does not store a best.
        this.callback.owner.finish(0);
    }
}
