/*
 * Closes the puzzle action sequence with outcome 2; returning true completes the action after one
 * act call.
 */
package com.garvadex.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ResultAction extends Action
{
    final TileCallback callback;

    ResultAction(TileCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final boolean act(float delta)
    {
        this.callback.owner.finish(2);
        return true;
    }
}
