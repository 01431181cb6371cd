package com.garvadex.screen;

import java.util.TimerTask;

final class WrongResultTask extends TimerTask
{
    final TileFailCallback callback;

    WrongResultTask(TileFailCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        // Outcome 0, a wrong tile tap.
        this.callback.owner.finish(0);
    }
}
