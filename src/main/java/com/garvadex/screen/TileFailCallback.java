/*
 * Ends a run when a row reports a failed press: it stops play, plays the failure sound, marks the
 * row and schedules the result one second later. Timed and survive modes mark the pressed cell.
 * Fail modes treat column -1 (nudge every row, select this one, outcome 1) apart from a wrong cell
 * (outcome 0). In puzzle mode only the state change and the sound happen.
 */
package com.garvadex.screen;

import com.garvadex.callback.Callback;
import com.garvadex.manager.AudioManager;
import com.garvadex.util.SoundEffect;
import com.garvadex.game.Tile;

import com.badlogic.gdx.utils.Timer;

final class TileFailCallback implements Callback
{
    final GameScreen owner;
    private final int index;

    TileFailCallback(GameScreen owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onResult(Object object)
    {
        int column = (Integer) object;

        // DONE comes first, so render stops scrolling and timing and TileCallback stops accepting
        // picks during the wait.
        this.owner.setState(GameScreen.STATE_DONE);

        //unsuccessful effect
        AudioManager.getInstance().playSound(SoundEffect.FAILED);

        if(this.owner.mode == GameScreen.MODE_TIMED || this.owner.mode == GameScreen.MODE_SURVIVE)
        {
            this.owner.tiles[this.index].setTileState(column, Tile.TYPE_FAILED);
            Timer.schedule(new FailResultTask(this), 1);
        }
        else if(this.owner.mode == GameScreen.MODE_FAIL || this.owner.mode == GameScreen.MODE_FAIL_ALT)
        {
            if (column == -1)
            {
                for (int i=0; i < this.owner.tileCount; i++) this.owner.tiles[i].nudge();
                this.owner.tiles[this.index].markSelected();
                Timer.schedule(new MissResultTask(this), 1);
            }
            else
            {
                this.owner.tiles[this.index].setTileState(column, Tile.TYPE_FAILED);
                Timer.schedule(new WrongResultTask(this), 1);
            }
        }
    }
}
