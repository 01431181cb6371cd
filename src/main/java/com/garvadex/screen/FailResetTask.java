package com.garvadex.screen;

import java.util.TimerTask;

final class FailResetTask extends TimerTask
{
    final TileFailCallback callback;

    FailResetTask(TileFailCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        // Outcome 1, a missed tile, which still counts as a failure.
        this.callback.owner.finish(1);
    }
}
