package com.garvadex.screen;

import com.badlogic.gdx.utils.Timer.Task;

final class ResultTask extends Task
{
    final TileCallback callback;

    ResultTask(TileCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        // Runs on the render thread with outcome 2, a completed run.
        this.callback.owner.finish(2);
    }
}
