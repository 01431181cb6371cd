/*
 * Timer task that ends a fail-mode run with outcome 0, one second after a wrong cell is pressed.
 */
package com.garvadex.screen;

import com.badlogic.gdx.utils.Timer.Task;

final class WrongResultTask extends Task
{
    final TileFailCallback callback;

    WrongResultTask(TileFailCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        this.callback.owner.finish(0);
    }
}
