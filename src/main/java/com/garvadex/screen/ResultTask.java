package com.garvadex.screen;

import java.util.TimerTask;

final class ResultTask extends TimerTask
{
    final TileCallback callback;

    ResultTask(TileCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        // Runs on the timer thread with outcome 2, a completed run.
        this.callback.owner.finish(2);
    }
}
