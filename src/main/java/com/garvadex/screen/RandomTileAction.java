/*
 * Reveals one random unrevealed cell in rows 0 to 3, stamping it with the current time, and sets
 * the delay before the next reveal.
 */
package com.garvadex.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RandomTileAction extends Action
{
    final TileCallback callback;

    RandomTileAction(TileCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final boolean act(float delta)
    {
        int tile;

        //pick a random tile that is not revealed yet
        do
        {
            // The index 13 maps to row 3, column 1; an index that hits a revealed cell is drawn
            // again.
            tile = this.callback.owner.random.nextInt(16);
        }
        while(this.callback.owner.tiles[tile/4].getTile(tile%4).isRevealed());

        this.callback.owner.delay = this.callback.owner.random.nextInt(350)+100;

        this.callback.owner.tiles[tile/4].getTile(tile%4).reveal(System.currentTimeMillis());

        return true;
    }
}
