/*
 * Handles an accepted press on one row, with the pressed column arriving as an Integer. Timed and
 * survive modes accept only the expected next row: they light the cell, play the sequencer's next
 * note and advance pickIndex. Fail modes light and score any non-empty row. Puzzle mode only uses
 * the first press to start the reveal sequence. In timed, survive and fail modes, a press on the
 * single start pick while READY switches to PLAYING before that same press is judged.
 */
package com.garvadex.screen;

import com.garvadex.callback.Callback;
import com.garvadex.manager.AudioManager;
import com.garvadex.util.SoundEffect;
import com.garvadex.game.Tile;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.utils.Timer;

final class TileCallback implements Callback
{
    final GameScreen owner;
    /**
     * This is the row the callback belongs to; timed and survive modes compare it with the
     * expected row.
     */
    private final int index;

    TileCallback(GameScreen owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onResult(Object object)
    {
        int column = (Integer)object;

        //normal press
        if(this.owner.mode == GameScreen.MODE_TIMED)
        {
            //first pick starts time counter
            if(this.owner.state == GameScreen.STATE_READY && this.owner.tiles[this.index].isSinglePick())
            {
                // This check runs before the play branch, so the press that starts the clock is
                // also counted: with pickIndex 0 the expected row is 1, the start row.
                this.owner.setState(GameScreen.STATE_PLAYING);
                this.owner.startTime = System.currentTimeMillis();
            }

            //in game touch handler
            if(this.owner.state  == GameScreen.STATE_PLAYING && (this.owner.pickIndex+1)%this.owner.tileCount == this.index)
            {
                //noinspection ConstantConditions
                AudioManager.getInstance().playSound(SoundEffect.values()[this.owner.sequencer.nextNote()]);
                // The sequencer's next note is used as an index into SoundEffect.values().
                this.owner.tiles[this.index].setTileState(column, Tile.TYPE_LIT);

                this.owner.pickIndex++;
                // Every row gets the goal and the raised count only after the increment.
                for (int i = 0; i < this.owner.tileCount; i++) this.owner.tiles[i].moveTrack(this.owner.targetCount, this.owner.pickIndex);

                //end game
                if(this.owner.targetCount == this.owner.pickIndex)
                {
                    // DONE blocks further picks at once, while ResultTask calls finish(2) half a
                    // second later.
                    this.owner.setState(GameScreen.STATE_DONE);
                    Timer.schedule(new ResultTask(this), 0.5f);
                }

                // At 10 of 40 picks the fill is 0.25, and the last pick brings it to 1.
                this.owner.progressBar.setFill(this.owner.pickIndex/(float)this.owner.targetCount);
            }
        }
        else if(this.owner.mode == GameScreen.MODE_FAIL || this.owner.mode == GameScreen.MODE_FAIL_ALT)
        {
            //first pick starts scrolling of the track
            if(this.owner.state == GameScreen.STATE_READY && this.owner.tiles[this.index].isSinglePick()) this.owner.setState(GameScreen.STATE_PLAYING);

            //in game touch handler
            if(this.owner.state == GameScreen.STATE_PLAYING)
            {
                //check if this tile is empty
                if(!this.owner.tiles[this.index].isSelectionEmpty())
                {
                    //noinspection ConstantConditions
                    AudioManager.getInstance().playSound(SoundEffect.values()[this.owner.sequencer.nextNote()]);
                    // Fail modes have no expected row and do not use pickIndex; any row with a
                    // non-empty selection scores one increment.
                    this.owner.tiles[this.index].setTileState(column, Tile.TYPE_LIT);
                    this.owner.progressBar.increment();
                }
            }
        }
        else if(this.owner.mode == GameScreen.MODE_SURVIVE)
        {
            //first pick starts time counter
            if(this.owner.state == GameScreen.STATE_READY && this.owner.tiles[this.index].isSinglePick())
            {
                this.owner.setState(GameScreen.STATE_PLAYING);
                this.owner.startTime = System.currentTimeMillis();
            }

            if(this.owner.state  == GameScreen.STATE_PLAYING && (this.owner.pickIndex+1)%this.owner.tileCount == this.index)
            {
                //noinspection ConstantConditions
                AudioManager.getInstance().playSound(SoundEffect.values()[this.owner.sequencer.nextNote()]);
                this.owner.tiles[this.index].setTileState(column, Tile.TYPE_LIT);
                // Survive scores by increment because render drives the bar fill from time.
                this.owner.progressBar.increment();

                this.owner.pickIndex++;
                this.fillRemaining();
            }
        }
        else if(this.owner.mode == GameScreen.MODE_PUZZLE)
        {
            if(this.owner.state == GameScreen.STATE_READY)
            {
                // Only the press made while READY gets here; TouchHandler's puzzle branch resolves
                // the presses made while PLAYING.
                this.owner.setState(GameScreen.STATE_PLAYING);

                this.owner.tiles[this.index].setTileState(column, Tile.TYPE_SPENT);

                // Fifty reveals, each followed by the delay that RandomTileAction has just set,
                // then a pause of one second minus the last delay, then the result.
                this.owner.addAction(Actions.sequence(Actions.repeat(50, Actions.sequence(new RandomTileAction(this), new RevealPauseAction(this.owner, false))), new RevealPauseAction(this.owner, true), new ResultAction(this)));
            }
        }
    }

    private void fillRemaining()
    {
        // Survive passes 200000 instead of targetCount, so no pick count ends the run here; it
        // ends on time in render or on a failure.
        for (int i = 0; i < this.owner.tileCount; i++) this.owner.tiles[i].moveTrack(200000, this.owner.pickIndex);
    }
}
