/*
 * Turns screen touches into game input. During puzzle play the touch is mapped to a cell, and a
 * nonzero resolvePress result is added to the score along with the next note. Otherwise, unless
 * input is locked, the touch goes in world coordinates to the expected next row in timed and
 * survive modes, or to every row in the other modes, including puzzle mode before play starts.
 */
package com.garvadex.screen;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;
import com.garvadex.manager.AudioManager;
import com.garvadex.util.SoundEffect;

final class TouchHandler implements InputProcessor
{
    final GameScreen owner;

    TouchHandler(GameScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(int x, int y, int pointer, int button)
    {
        if (this.owner.mode == GameScreen.MODE_PUZZLE && this.owner.state == GameScreen.STATE_PLAYING)
        {
            // Check which tile was pressed
            Vector3 touch = new Vector3(x, y, 0);
            // unproject turns screen pixels into the world units that the tile sizes use.
            this.owner.game.getCamera().unproject(touch);
            // Row and column come from the touch position in world units after unproject; a touch
            // outside the grid scores nothing.
            int row = (int) touch.y / (int) this.owner.tileHeight;
            // With 200-unit tiles, a touch at (450, 250) gives row 1, column 2.
            int col = (int) touch.x / (int) this.owner.tileWidth;

            // resolvePress gets the press time; a result of 0 scores nothing and plays no note.
            int code = row < this.owner.tileCount && col < 4 ? this.owner.tiles[row].getTile(col).resolvePress(System.currentTimeMillis()) : 0;
            if(code != 0)
            {
                this.owner.progressBar.addScore(code);
                AudioManager.getInstance().playSound(SoundEffect.values()[this.owner.sequencer.nextNote()]);
            }
        }
        else if (!this.owner.inputLocked || this.owner.mode == GameScreen.MODE_FAIL)
        {
            //propagate event to tiles
            Vector3 touch = new Vector3(x, y, 0);
            this.owner.game.getCamera().unproject(touch);

            if(this.owner.mode == GameScreen.MODE_TIMED || this.owner.mode == GameScreen.MODE_SURVIVE)
            {
                // Only the expected row sees the touch, so no other row's handlers run.
                int index = (this.owner.pickIndex + 1) % this.owner.tileCount;
                this.owner.tiles[index].handleTouch(touch.x, touch.y, this.owner.state, this.owner.mode);
            }
            else
            {
                for (int i = 0; i < this.owner.tileCount; i++)
                    this.owner.tiles[i].handleTouch(touch.x, touch.y, this.owner.state, this.owner.mode);
            }
        }

        // Every touchDown is reported as handled to the multiplexer.
        return true;
    }

    @Override
    public final boolean keyDown(int keycode)
    {
        // Key and other events return false, so they pass on to other processors.
        return false;
    }

    @Override
    public final boolean keyUp(int keycode)
    {
        return false;
    }

    @Override
    public final boolean keyTyped(char character)
    {
        return false;
    }

    @Override
    public final boolean touchUp(int x, int y, int pointer, int button)
    {
        return false;
    }

    @Override
    public final boolean touchDragged(int x, int y, int pointer)
    {
        return false;
    }

    @Override
    public final boolean mouseMoved(int x, int y)
    {
        return false;
    }

    @Override
    public final boolean scrolled(int amount)
    {
        return false;
    }
}
