/*
 * Draws a score above a horizontal progress bar: a full-width track image, with a second copy of
 * the same texture on top whose horizontal scale shows the fill. The score is a plain counter that
 * the owner changes through the setters; draw formats it per mode and centres it. In fail,
 * alternate fail and puzzle modes both bar images are hidden, but the score is still drawn.
 */
package com.garvadex.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garvadex.asset.GameAssets;
import com.garvadex.manager.GameUtils;
import com.garvadex.screen.GameScreen;

public final class ScoreBar extends Group
{
	public long score;
	int mBarWidth;
	int mBarTop;
	int mMode;
	Color mFailColor = GameUtils.parseColor("fd5c5c");
	Image mBar = new Image(GameAssets.progress);
	Image mFill;

	public ScoreBar(int in_width, int in_top, int in_mode)
	{
		// The track is 50 narrower than the given width, centred in it and placed 20 below in_top;
		// a width of 480 gives a 430-wide track starting at x 25.
		mBar.setWidth(in_width - 50);
		mBar.setPosition((in_width / 2) - (mBar.getWidth() / 2), in_top - 20);
		addActor(mBar);
		
		mFill = new Image(GameAssets.progress);
		mFill.setWidth(mBar.getWidth());
		mFill.setPosition(mBar.getX(), mBar.getY());
		mFill.addAction(Actions.color(Color.GREEN));
		// The fill starts at zero width, and setFill later scales it with no duration, so each
		// change is immediate.
		mFill.addAction(Actions.scaleTo(0, 1));
		addActor(mFill);
		if ((in_mode == GameScreen.MODE_FAIL) || (in_mode == GameScreen.MODE_FAIL_ALT) || (in_mode == GameScreen.MODE_PUZZLE))
		{
			mFill.setVisible(false);
			mBar.setVisible(false);
		}
		mBarWidth = in_width;
		mBarTop = in_top;
		mMode = in_mode;
		score = 0;
	}

	public final void setScore(long newScore)
	{
		score = newScore;
	}

	public final void increment()
	{
		score++;
	}

	public final void addScore(int amount)
	{
		score += amount;
	}

	public final long getScore()
	{
		return score;
	}

	public final void setFill(float f)
	{
		mFill.addAction(Actions.scaleTo(f, 1));
	}

	public final void flashBar()
	{
		// Eleven 0.3 s tints alternate with the failure color, 3.3 s in all, ending back at green.
		mFill.addAction(Actions.sequence(
				Actions.color(Color.GREEN, 0.3f),
				Actions.color(mFailColor, 0.3f),
				Actions.color(Color.GREEN, 0.3f),
				Actions.color(mFailColor, 0.3f),
				Actions.color(Color.GREEN, 0.3f),
				Actions.color(mFailColor, 0.3f),
				Actions.color(Color.GREEN, 0.3f),
				Actions.color(mFailColor, 0.3f),
				Actions.color(Color.GREEN, 0.3f),
				Actions.color(mFailColor, 0.3f),
				Actions.color(Color.GREEN, 0.3f)
				));
	}

	@Override
	public final void draw(Batch spriteBatch, float alpha)
	{
		super.draw(spriteBatch, alpha);
		String scoreStr;
		TextBounds bounds;
		if (mMode == GameScreen.MODE_TIMED)
		{
			scoreStr = GameUtils.formatScore(score);
			// Timed mode measures a fixed template string instead of the score itself, so the
			// centred text does not shift as digits change. The wider template is used from 10000
			// up.
			if (score >= 10000)
			{
				bounds = GameAssets.font50.getBounds("10.00");
			} else {
				bounds = GameAssets.font50.getBounds("0.00");
			}
		}
		else
		{
			scoreStr = String.valueOf((int)score);
			bounds = GameAssets.font50.getBounds(scoreStr);
		}
		GameAssets.font50.draw(spriteBatch, scoreStr, (int)((mBarWidth / 2) - (bounds.width / 2)), mBarTop - 20);
	}
}
