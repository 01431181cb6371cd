/*
 * Holds one row of four tiles that moves vertically and decides what each tap on the row means. An
 * owner drives it each frame with scroll, or with moveTrack and nudge for step movement, and
 * forwards touches to handleTouch. mSelected and mEliminated, filled by setState, scroll and
 * setTileState, are the shared state behind both the tile types shown and how a tap is classified.
 * Results leave through two callbacks: clickHandler gets the column of a target tap, and
 * counterHandler gets a wrong column, or -1 when the row wraps with targets left.
 */
package com.garvadex.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garvadex.asset.GameAssets;
import com.garvadex.callback.Callback;
import com.garvadex.manager.GameUtils;
import com.garvadex.screen.GameScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A row of four lanes; tracks which tiles must be tapped and which were
 * already tapped, and delegates per-tile rendering to Tile.
 */
public final class LaneBoard extends Group
{
	// ---- state constants ----
	public static int STATE_CLEAR		= 0;
	public static int STATE_SINGLE	= 1;
    public static int STATE_TARGET    = 2;
    public static int STATE_LOCKED    = 3;
	
    /**
     * Last state set through setState or resetToSingle; only isSinglePick reads it.
     */
    int mState;

	// ---- data ----
	Tile[] mTiles;

	int mTileSize;
	int mTrackHeight;
	int mColumnWidth;
	int mRow;

	float mLastY;

	/** Indices of tiles that the player should tap */
	List<Integer> mSelected;
	/** Indices of tiles already tapped correctly */
	List<Integer> mEliminated;

	Random mRng = new Random();

	// ---- callbacks ----
	public Callback clickHandler;
	public Callback counterHandler;

	Image mBackground;
	
	public LaneBoard(float tileW, float tileH, int row)
	{
		mBackground = new Image(GameAssets.background);
		mBackground.addAction(Actions.color(GameUtils.parseColor(GameScreen.COLOR_CODE)));
		mBackground.setSize(tileW * 4, tileH);
		addActor(mBackground);
		mRow = row;
        mTileSize = (int)tileH;
		mColumnWidth = (int)tileW;
        // The row travels over a track five tiles high, so 100-pixel tiles give a 500-pixel track.
        mTrackHeight = mTileSize * 5;

		mTiles = new Tile[4];
		for (int i = 0; i < mTiles.length; ++i) {
			mTiles[i] = new Tile((int)tileW * i, row, i);
			mTiles[i].setSize(tileW, tileH);
			mTiles[i].setPosition(i * tileW, 0);
		}

		setHeight(mTileSize);
		for (Tile t : mTiles)
			addActor(t);

		// Starting at the track height means the first scroll call cannot look like a wrap, since
		// scroll never yields a y above mTrackHeight - mTileSize for a progress of zero or more.
		mLastY = mTrackHeight;
		mSelected = new ArrayList<Integer>();
		mEliminated = new ArrayList<Integer>();

	}

	// ---- smooth scroll ----

	/** Scrolls the board by the given progress and picks new targets when it wraps. */
	public final void scroll(float progress, int gameMode)
	{
		// Progress 0 puts the row one tile below the track height, and progress 1 puts it one tile
		// below zero; with 100-pixel tiles, 0 gives 400, 0.5 gives 150 and 1 gives -100.
		float newY = mTrackHeight * (1f - progress) - mTileSize;

		setY(newY);

		// A y larger than the previous frame's means progress went back down, so the row has
		// wrapped to the top of the track.
		if (newY > mLastY)
		{
			// Targets still untapped at the wrap are reported as -1, and no new targets are picked
			// in that case.
			if (mSelected.size()>0)
			{
				counterHandler.onResult(-1);
			}
		    else
			{
				// In MODE_FAIL_ALT, one wrap in five on average gets two targets instead of one.
				if ((gameMode == GameScreen.MODE_FAIL_ALT) && (mRng.nextInt(5) == 0))
				{
					mSelected.clear();
					mEliminated.clear();
					int target = mRng.nextInt(4);
					mSelected.add(target);
					target = mRng.nextInt(4);
					// Re-rolls until the second target differs from the first, so the two columns
					// are always distinct.
					while (target == mSelected.get(0))
						target = mRng.nextInt(4);
					mSelected.add(target);
					for (int i = 0; i < 4; i++)
					{
						if (tileStatus(i) == 1)
						{
							mTiles[i].setType(Tile.TYPE_PLAIN);
						} else {
							mTiles[i].setType(Tile.TYPE_SPENT);
						}
					}
				} else {
					// Otherwise a single new target is picked and shown.
					setState(STATE_TARGET);
				}
			}
		}
		mLastY = newY;
	}

	// ---- track movement ----
	public final void moveTrack(int targetCount, int pickIndex)
	{
		// When the pick index equals the target count, the row moves down two tiles; otherwise it
		// moves down one. Each move takes 0.1 s.
		if (targetCount == pickIndex)
		{
			addAction(Actions.moveBy(0, -mTileSize * 2, 0.1f));
		}
		else
		{
			addAction(Actions.moveBy(0, -mTileSize, 0.1f));
			// getY() still reports the position before the move just queued, because actions only
			// run on the next act. If the row is at or below one tile under zero, within 2 pixels,
			// and pickIndex is below targetCount - 2, it is sent up a whole track at once and
			// given a new target.
			if (Math.round(getY()) <= -mTileSize + 2 && pickIndex < targetCount - 2)
			{
				addAction(Actions.moveBy(0, mTrackHeight));
				setState(STATE_TARGET);
			}
		}
	}

	public final void nudge()
	{
		// The y is snapped to whole tiles first. With 100-pixel tiles, y 398 rounds to 400, which
		// reaches four tiles, so the row drops one track to -102 and then slides up to -2.
		if (Math.round(getY() / mTileSize) * mTileSize >= mTileSize * 4)
		{
			addAction(Actions.sequence(
					Actions.moveBy(0, -mTrackHeight),
					Actions.moveBy(0, mTileSize, 0.1f)));
		} else {
			addAction(Actions.moveBy(0, mTileSize, 0.1f));
		}
	}

	// ---- state transitions ----
	public final void setState(int state)
	{
		// Only STATE_TARGET and STATE_SINGLE reset the selection lists. STATE_LOCKED and
		// STATE_CLEAR change how the tiles look but leave mSelected and mEliminated as they were,
		// so handleTouch keeps classifying taps by the old lists.
		mState = state;

		if (state == STATE_LOCKED)
		{
			for (int i = 0; i < 4; i++)
				mTiles[i].setType(Tile.TYPE_SPENT);
		}
		else if (state == STATE_CLEAR)
		{
			for (int i = 0; i < 4; i++)
				mTiles[i].setType(Tile.TYPE_BELOW);
		}
		else if (state == STATE_SINGLE)
		{
            // Only the chosen tile is reset; the other three keep their current type.
            int target = mRng.nextInt(4);
			mTiles[target].resetToPlain();
			mSelected.clear(); mEliminated.clear();
			mSelected.add(target);
		}
        else if (state == STATE_TARGET)
        {
			mSelected.clear(); mEliminated.clear();
			int target = mRng.nextInt(4);
			mSelected.add(target);
			// The target is drawn plain and every other tile is drawn spent.
			for (int i = 0; i < 4; i++)
			{
				if (target == i)
				{
					mTiles[i].setType(Tile.TYPE_PLAIN);
				} else {
					mTiles[i].setType(Tile.TYPE_SPENT);
				}
			}
        }
	}

	public final void resetToSingle()
	{
		// Same steps as setState(STATE_SINGLE).
		mState = STATE_SINGLE;
        int target = mRng.nextInt(4);
		mTiles[target].resetToPlain();
		mSelected.clear(); mEliminated.clear();
		mSelected.add(target);
	}

    /**
     * Returns 1 for a pending target, 2 for a tile already tapped correctly, and 0 otherwise.
     * mSelected is checked first, so an index in both lists counts as 1.
     */
    private int tileStatus(int tile)
    {
        for (int i = 0; i < mSelected.size(); i++)
        {
        	if (tile == mSelected.get(i))
        	{
        		return 1;
        	}
        }
        for (int i = 0; i < mEliminated.size(); i++)
        {
        	if (tile == mEliminated.get(i))
        	{
        		return 2;
        	}
        }
        return 0;
    }

	public final void setTileState(int tile, int state)
	{
		// Lighting a tile also moves its index from mSelected to mEliminated, so later taps on it
		// report status 2 and handleTouch ignores them. Any other type only changes the tile's
		// look.
		if (state == Tile.TYPE_LIT)
		{
			mTiles[tile].setType(Tile.TYPE_LIT);
			for (int i = 0; i < mSelected.size(); i++)
			{
				if (tile == mSelected.get(i))
				{
					mEliminated.add(tile);
					mSelected.remove(i);
				}
			}
		} else {
			mTiles[tile].setType(state);
		}
	}
	
	public final void markSelected()
	{
		for (int i = 0; i < mSelected.size(); i++)
		{
			// Targets still pending are shown as missed.
			mTiles[mSelected.get(i)].setType(Tile.TYPE_MISSED);
		}
	}

	// ---- draw ----
	@Override
	public final void draw(Batch spriteBatch, float parentAlpha)	{
		super.draw(spriteBatch, parentAlpha);
	}

	public final boolean isSinglePick() {
		return mState == STATE_SINGLE;
	}

	public final void handleTouch(float x, float y, int state, int gameMode)
	{
		// determine the vertical bounds of this track (grace)
		float top = getY() + mTileSize;
		// Without widening, a tap counts only when its y lies within the row's own tile height.
		float bottom = getY();
		
		// Timed and survive modes widen the band by 20 on each side, while the fail modes shift it
		// 10 up. With y 100 and 100-pixel tiles, timed accepts 80 to 220 and fail accepts 110 to
		// 210.
		if ((gameMode == GameScreen.MODE_TIMED) || (gameMode == GameScreen.MODE_SURVIVE))
		{
			top += 20;
			bottom -= 20;
		}
		if ((gameMode == GameScreen.MODE_FAIL) || (gameMode == GameScreen.MODE_FAIL_ALT))
		{
			top += 10;
			bottom += 10;
		}
		// A touch at or beyond four column widths lies outside the row and is ignored.
		if (y >= bottom && y <= top && x < mColumnWidth * 4)
        {
            // The cast applies to x before the division, so x 250 with 100-wide columns gives
            // column 2.
            int col = (int)x / mColumnWidth;
            
            // A tap on a column that is not selected is a mistake, reported only while the screen
            // is in STATE_PLAYING. A tap on a pending target goes to clickHandler, and a tap on an
            // eliminated column (status 2) does nothing.
            if (tileStatus(col) == 0)
            {
                if (state == GameScreen.STATE_PLAYING)
                {
                    counterHandler.onResult(col);
                }
            } else {
                if (tileStatus(col) == 1)
                {
                    clickHandler.onResult(col);
                }
            }
		}
	}
	
	public final boolean isSelectionEmpty()
	{
		return mSelected.size() == 0;
	}

	public final Tile getTile(int index) { return mTiles[index]; }
}
