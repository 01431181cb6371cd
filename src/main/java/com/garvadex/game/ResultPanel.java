/*
 * Shows the end-of-game panel: a background tinted by the result, an intro image, four buttons
 * whose listeners call the public handlers, and text for the mode, the score and the best score.
 * It starts hidden at the screen centre. show stores the result, tints the background and starts a
 * scale-up action. animate, which the owner must call each frame, advances mAnimProgress and
 * scales the shared fonts, and draw reads mAnimProgress for the text, so no text appears until
 * animate has run.
 */
package com.garvadex.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garvadex.asset.GameAssets;
import com.garvadex.callback.Callback;
import com.garvadex.manager.GameUtils;
import com.garvadex.screen.GameScreen;
import com.garvadex.widget.PressableGroup;

public final class ResultPanel extends Group
{
	public Callback exitHandler;
	public Callback againHandler;
	public Callback shareHandler;
	public Callback topScoreHandler;
	/**
	 * GameScreen mode fixed at construction; it selects the mode label and which score lines draw
	 * prints.
	 */
	int		mGameMode;
	/**
	 * A value of 0 or 1 picks the failure layouts in draw; show gives each its own tint, and any
	 * other value takes the success branch and a third tint.
	 */
	int		mScoreState;
	long	mScore;
	long	mBest;
	Image	mIntro;
	Image	mBackground;
	PressableGroup mExitButton;
	PressableGroup mAgainButton;
	PressableGroup mShareButton;
	PressableGroup mTopScoreButton;
	float mWidth;
	float mHeight;
	float mAnimDuration = 0.3f;
	float mAnimTime = 0;
	float mAnimProgress = 0;
	boolean mShowAnim = false;
	public ResultPanel(float w, float h, int gameMode)
	{
		mGameMode = gameMode;
		mWidth = w;
		mHeight = h;
		mIntro = new Image(GameAssets.intro);
		mIntro.setPosition(mWidth/2 - mIntro.getWidth()/2, mHeight - mIntro.getHeight()-20);

		mBackground = new Image(GameAssets.background);

		mExitButton = new PressableGroup(GameAssets.exit);
		// Exit and share sit on one line, at a quarter and three quarters of the width, with their
		// tops at y 125. Again is centred higher with its top at 245, and top score is centred
		// with its bottom at 95.
		mExitButton.setPosition(mWidth/4 - mExitButton.getWidth()/2, 125-mExitButton.getHeight());
		mExitButton.addListener(new ExitListener(this));

		mAgainButton = new PressableGroup(GameAssets.again);
		mAgainButton.setPosition(mWidth/2 - mAgainButton.getWidth()/2, 245-mAgainButton.getHeight());
		mAgainButton.addListener(new AgainListener(this));

		mShareButton = new PressableGroup(GameAssets.share);
		mShareButton.setPosition((mWidth/4)*3 - mShareButton.getWidth()/2, 125-mShareButton.getHeight());
		mShareButton.addListener(new ShareListener(this));

		mTopScoreButton = new PressableGroup(GameAssets.topScore);
		mTopScoreButton.setPosition(mWidth/2 - mTopScoreButton.getWidth()/2, 95);
		mTopScoreButton.addListener(new TopScoreListener(this));
		
		// The background is added first so it is drawn behind the image and the buttons.
		addActor(mBackground);
		addActor(mIntro);
		addActor(mExitButton);
		addActor(mAgainButton);
		addActor(mShareButton);
		addActor(mTopScoreButton);

		// setSize also resizes the background through the override below.
		setSize(w, h);
		setPosition(w/2, h/2);
		setVisible(false);
		mAnimTime = 0;
		mAnimProgress = 0;
		mShowAnim = false;
	}

	public final void show(int scoreState, long score, long best)
	{
		mScoreState = scoreState;
		mScore = score;
		mBest = best;
		
		if (mScoreState == 0)
		{
			mBackground.addAction(Actions.color(GameUtils.parseColor("fd5c5c")));
		} else if (mScoreState == 1) {
			mBackground.addAction(Actions.color(GameUtils.parseColor("971cba")));
		} else {
			mBackground.addAction(Actions.color(GameUtils.parseColor("63da63")));
		}
		setVisible(true);
		mAnimTime = 0;
		mAnimProgress = 0;
		mShowAnim = true;
		// Scaling from 0 to 1 while moving from (w/2, h/2) to the origin keeps the panel's middle
		// on the screen centre on the first show. Halfway through, at scale 0.5 and position (w/4,
		// h/4), it spans w/4 to 3w/4.
		addAction(Actions.sequence(Actions.scaleTo(0, 0),Actions.parallel(Actions.scaleTo(1, 1, mAnimDuration),Actions.moveTo(0, 0, mAnimDuration))));
	}

	@Override
    public final void setSize(float width, float height)
	{
		// mBackground must already exist when this runs; the constructor creates it before calling
		// setSize.
		mBackground.setSize(width, height);
        super.setSize(width, height);
    }
	
	@Override
	public final void draw(Batch spriteBatch, float alpha)
	{
		super.draw(spriteBatch, alpha);
		
		// Text is drawn only once progress passes 0.1, which is after 0.03 s of a 0.3 s show. It
		// stays drawn, since animate leaves progress at 1.
		if ((isVisible()) && (mAnimProgress > 0.1f))
		{
			// Any mode not matched below falls through to "DOUBLE".
			String resultText;
			if (mGameMode == GameScreen.MODE_TIMED)
			{
				resultText = "CLASSIC";
			}
			else if (mGameMode == GameScreen.MODE_FAIL)
			{
				resultText = "ARCADE";
			}
			else if (mGameMode == GameScreen.MODE_SURVIVE)
			{
				resultText = "ZEN";
			}
			else if (mGameMode == GameScreen.MODE_PUZZLE)
			{
				resultText = "FUNNY";
			}
			else
			{
				resultText = "DOUBLE";
			}
			TextBounds bounds = GameAssets.font60.getBounds(resultText);
			// The label starts near the centre and rises to 250 above it as progress goes to 1.
			GameAssets.font60.draw(spriteBatch, resultText, mWidth/2 - bounds.width/2, mHeight/2 + bounds.height+250*mAnimProgress);
			// Failure layout: timed mode shows FAILED instead of a score, while fail, alternate
			// fail and survive show the score truncated to int. Other modes draw only the label.
			if ((mScoreState == 0) || (mScoreState == 1))
			{
				if (mGameMode == GameScreen.MODE_TIMED)
				{
					resultText = "FAILED";
					bounds = GameAssets.font100.getBounds(resultText);
					GameAssets.font100.draw(spriteBatch, resultText, mWidth/2 - bounds.width/2, mHeight/2 + bounds.height+30*mAnimProgress);
					resultText = "BEST " + GameUtils.formatScore(mBest);
					bounds = GameAssets.font60.getBounds(resultText);
					GameAssets.font60.draw(spriteBatch, resultText, mWidth/2 - bounds.width/2, mHeight/2 - 25*mAnimProgress);
				}
				else if ((mGameMode == GameScreen.MODE_FAIL) || (mGameMode == GameScreen.MODE_FAIL_ALT) || (mGameMode == GameScreen.MODE_SURVIVE))
				{
					resultText = String.valueOf((int)mScore);
					bounds = GameAssets.font100.getBounds(resultText);
					GameAssets.font100.draw(spriteBatch, resultText, mWidth/2 - bounds.width/2, mHeight/2 + bounds.height+30*mAnimProgress);
					resultText = "BEST " + String.valueOf((int)mBest);
					bounds = GameAssets.font60.getBounds(resultText);
					GameAssets.font60.draw(spriteBatch, resultText, mWidth/2 - bounds.width/2, mHeight/2 - 25*mAnimProgress);
				}
			}
			else
			{
				// Success layout: timed shows the formatted score, and survive and puzzle show the
				// integer score. Other modes draw only the label.
				if (mGameMode == GameScreen.MODE_TIMED)
				{
					resultText = GameUtils.formatScore(mScore);
					bounds = GameAssets.font100.getBounds(resultText);
					GameAssets.font100.draw(spriteBatch, resultText, mWidth/2 - bounds.width/2, mHeight/2 + bounds.height+30*mAnimProgress);
					resultText = "BEST " + GameUtils.formatScore(mBest);
					bounds = GameAssets.font60.getBounds(resultText);
					// Unlike the other best lines, this one sits a fixed 25 below the centre
					// rather than moving with progress.
					GameAssets.font60.draw(spriteBatch, resultText, mWidth/2 - bounds.width/2, mHeight/2 - 25);
				}
				else if ((mGameMode == GameScreen.MODE_SURVIVE) || (mGameMode == GameScreen.MODE_PUZZLE))
				{
					resultText = String.valueOf((int)mScore);
					bounds = GameAssets.font100.getBounds(resultText);
					GameAssets.font100.draw(spriteBatch, resultText, mWidth/2 - bounds.width/2, mHeight/2 + bounds.height+30*mAnimProgress);
					resultText = "BEST " + String.valueOf((int)mBest);
					bounds = GameAssets.font60.getBounds(resultText);
					GameAssets.font60.draw(spriteBatch, resultText, mWidth/2 - bounds.width/2, mHeight/2 - 25*mAnimProgress);
				}
			}
		}
	}

	public final void animate(float deltaTime)
	{
		// Does nothing unless show has started an animation and the panel is visible.
		if ((mShowAnim) && (isVisible()))
		{
			mAnimTime += deltaTime;
			// With 0.016 s frames, progress is about 0.053 after one frame and passes 1 after 19
			// frames.
			mAnimProgress = mAnimTime/mAnimDuration;
			if (mAnimProgress <= 1f)
			{
				// The scale is set on the font objects held in GameAssets, so any other text drawn
				// with font100 or font60 during the animation is scaled too.
				GameAssets.font100.setScale(mAnimProgress);
				GameAssets.font60.setScale(mAnimProgress);
			}
			else
			{
				GameAssets.font100.setScale(1);
				GameAssets.font60.setScale(1);
				// Finishing restores scale 1 and pins progress at 1, so draw keeps the final
				// layout.
				mShowAnim = false;
				mAnimTime = 0;
				mAnimProgress = 1;
			}
		}
	}
}
