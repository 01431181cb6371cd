/*
 * Draws one game tile and rates taps on it by timing. setType picks the base texture and starts
 * one of two wall-clock animations, a pulse for failed and missed tiles or a grow-in for lit ones,
 * which draw advances each frame. reveal fades four quarters of the normal texture in from the
 * corners, and resolvePress scores a press by its delay after the reveal, adding one PulseEffect
 * label. One second after reveal, TileResetTask marks the tile spent and hides the quarters.
 */
package com.garvadex.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.garvadex.asset.GameAssets;

import com.badlogic.gdx.utils.Timer;

public final class Tile extends Group {

	/**
	 * Type codes double as indexes into typeRegions, so setType needs a value from 0 to 5.
	 */
	public static int TYPE_PLAIN = 0;
	public static int TYPE_LIT = 1;
	public static int TYPE_FAILED = 2;
	public static int TYPE_MISSED = 3;
	public static int TYPE_SPENT = 4;
	public static int TYPE_BELOW = 5;

	float tileWidth;
	float tileHeight;
	TextureRegion[] typeRegions = { //
			GameAssets.normalTile, GameAssets.pressedTile, GameAssets.failedTile, GameAssets.normalTile, GameAssets.whiteTile, GameAssets.belowTile };

	/**
	 * pulseStartTime and litStartTime hold System.currentTimeMillis stamps with -1 meaning not
	 * running; revealTime holds the time passed to reveal.
	 */
	long pulseStartTime = -1;
	long litStartTime = -1;
	long revealTime = -1;
	/**
	 * effectShown limits resolvePress to one rating label per reveal.
	 */
	boolean effectShown = false;
	boolean revealed = false;
	int bonus = 0;
	int row, col;
	Sprite baseSprite, pulseSprite, litSprite, markSprite;
	boolean marked;

	int tileX;
	int tileY;
	int type;
	Sprite topLeft;
	Sprite topRight;
	Sprite bottomLeft;
	Sprite bottomRight;

	public Tile(int tileX, int row, int col) {
		this.row = row;
		this.col = col;

		baseSprite = new Sprite(GameAssets.whiteTile);
		baseSprite.setPosition(tileX, 0);
		pulseSprite = new Sprite(GameAssets.whiteTile);
		pulseSprite.setPosition(tileX, 0);
		litSprite = new Sprite(GameAssets.pressedTile);
		litSprite.setPosition(tileX, 0);

		markSprite = new Sprite(GameAssets.start);
		markSprite.setPosition(tileX + baseSprite.getWidth() / 2 - markSprite.getWidth() / 2, 0 + baseSprite.getHeight() / 2 - markSprite.getHeight() / 2);
		marked = false;

		this.tileX = tileX;
		tileY = 0;

		type = TYPE_PLAIN;
		Gdx.app.log("Tile", "set type:" + type + " in " + this.row + ":" + this.col);

		// split the normal tile texture into four quarters
		int spriteHeight = GameAssets.normalTile.getRegionHeight();
		int spriteWidth = GameAssets.normalTile.getRegionWidth();
		TextureRegion region = new TextureRegion(GameAssets.normalTile, 0, 0, spriteWidth / 2, spriteHeight / 2);
		topLeft = new Sprite(region);
		region = new TextureRegion(GameAssets.normalTile, spriteWidth / 2, 0, spriteWidth / 2, spriteHeight / 2);
		topRight = new Sprite(region);
		region = new TextureRegion(GameAssets.normalTile, 0, spriteHeight / 2, spriteWidth / 2, spriteHeight / 2);
		bottomLeft = new Sprite(region);
		region = new TextureRegion(GameAssets.normalTile, spriteWidth / 2, spriteHeight / 2, spriteWidth / 2, spriteHeight / 2);
		bottomRight = new Sprite(region);
	}

	@Override
	public final void setSize(float width, float height) {
		baseSprite.setSize(width, height);
		pulseSprite.setSize(width, height);
		litSprite.setSize(width, height);
		// The lit overlay starts at 84 percent scale; draw grows it toward full size.
		litSprite.setScale(0.84f);
		tileWidth = width;
		tileHeight = height;
		topLeft.setSize(width / 2f, height / 2f);
		topLeft.setPosition(tileX, tileY + (height / 2f));
		// Each quarter's origin is its outer corner, so scaling in draw grows it from the tile's
		// corner toward the center.
		topLeft.setOrigin(0, height / 2f);
		topRight.setSize(width / 2f, height / 2f);
		topRight.setPosition(tileX + (width / 2f), tileY + (height / 2f));
		topRight.setOrigin(width / 2f, height / 2f);
		bottomLeft.setSize(width / 2f, height / 2f);
		bottomLeft.setOrigin(0, 0);
		bottomLeft.setPosition(tileX, tileY);
		bottomRight.setSize(width / 2f, height / 2f);
		bottomRight.setOrigin(width / 2f, 0);
		bottomRight.setPosition(tileX + (width / 2f), tileY);
		super.setSize(width, height);
	}

	public final void setType(int type) {
		this.type = type;
		Gdx.app.log("Tile", "set type:" + this.type + " in " + row + ":" + col);
		// Lit tiles keep their old base texture for now; draw swaps in the pressed texture once
		// the 160 ms grow finishes. Other types clear the lit timer and shrink the overlay back.
		if (type != TYPE_LIT) {
			baseSprite.setRegion(typeRegions[type]);
			litStartTime = -1;
			litSprite.setScale(0.84f);
		}
		if (type == TYPE_LIT || type == TYPE_SPENT) {
			if (type == TYPE_LIT)
				litStartTime = System.currentTimeMillis();
			marked = false;
		} else if (type == TYPE_FAILED || type == TYPE_MISSED) {
			pulseStartTime = System.currentTimeMillis();
		}
	}

	public final void resetToPlain() {
		// setType leaves marked alone for the plain type, so setting it afterward shows the start
		// mark on the reset tile.
		setType(TYPE_PLAIN);
		marked = true;
	}

	public final void reveal(long time) {
		revealed = true;
		baseSprite.setRegion(GameAssets.whiteTile);
		effectShown = false;
		revealTime = time;
		// libGDX's timer runs the reset on the render thread, between frames.
		Timer.schedule(new TileResetTask(this), 1);
	}

	public final boolean isRevealed() {
		return revealed;
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Pulse timeline: fade out 0-200 ms, in by 500, out by 700, in again by 1000, and the pulse
		// ends after 1000 ms.
		if (pulseStartTime != -1) {
			// The white pulse sprite sits under the base, so lowering the base's alpha lets white
			// show through.
			pulseSprite.draw(batch);
			long delta = System.currentTimeMillis() - pulseStartTime;
			if (delta < 200)
				baseSprite.setAlpha((200 - delta) / 200f);
			else if (delta < 500)
				baseSprite.setAlpha(1 - (500 - delta) / 300f);
			else if (delta < 700)
				baseSprite.setAlpha((700 - delta) / 200f);
			else if (delta <= 1000)
				baseSprite.setAlpha(1 - (1000 - delta) / 300f);
			else
				pulseStartTime = -1;
		}
		baseSprite.draw(batch);
		if (litStartTime != -1) {
			litSprite.draw(batch);
			long delta = System.currentTimeMillis() - litStartTime;
			// Scale is (delta + 840) / 1000, e.g. 0.84 at 0 ms, 0.92 at 80 ms, 0.999 at 159 ms;
			// after that the base takes the pressed texture each frame while the lit sprite stays
			// at its last scale.
			if (delta < 160)
				litSprite.setScale(Math.min(1f, (delta + 840) / 1000f));
			else
				baseSprite.setRegion(typeRegions[TYPE_LIT]);
		}
		if (marked) {
			markSprite.draw(batch);
		}

		if (revealed) {
			long delta = System.currentTimeMillis() - revealTime;
			// Quarters scale and fade together linearly over 600 ms; at 300 ms both scale and
			// alpha are 0.5, after which both are pinned at 1.
			if (delta <= 600) {
				float alpha = delta / 600f;
				topLeft.setScale(alpha, alpha);
				topRight.setScale(alpha, alpha);
				bottomLeft.setScale(alpha, alpha);
				bottomRight.setScale(alpha, alpha);
				topLeft.setAlpha(alpha);
				topRight.setAlpha(alpha);
				bottomLeft.setAlpha(alpha);
				bottomRight.setAlpha(alpha);
			} else {
				topLeft.setScale(1, 1);
				topRight.setScale(1, 1);
				bottomLeft.setScale(1, 1);
				bottomRight.setScale(1, 1);
				topLeft.setAlpha(1);
				topRight.setAlpha(1);
				bottomLeft.setAlpha(1);
				bottomRight.setAlpha(1);
			}
			topLeft.draw(batch);
			topRight.draw(batch);
			bottomLeft.draw(batch);
			bottomRight.draw(batch);
		}

		super.draw(batch, parentAlpha);
	}

	// returns the score from touch on this tile
	public final int resolvePress(long time) {
		// bonus is reset first, so an unrevealed tile or a repeat press after a label returns 0.
		bonus = 0;
		// Windows after reveal: under 550 ms early, 0 points; under 750 perfect, 4; under 900
		// good, 2; under 1100 bad, 1; under 1300 miss, 0; from 1300 on no label and effectShown
		// stays false. A press 800 ms in gives good and 2.
		if (!effectShown && revealed) {
			Gdx.app.log("Tile", "funny pressed");
			long timeSpan = time - revealTime;
			if (timeSpan < 550)
				addEffect(GameAssets.early);
			else if (timeSpan < 750) {
				addEffect(GameAssets.perfect);
				bonus = 4;
			} else if (timeSpan < 900) {
				addEffect(GameAssets.good);
				bonus = 2;
			} else if (timeSpan < 1100) {
				addEffect(GameAssets.bad);
				bonus = 1;
			} else if (timeSpan < 1300)
				addEffect(GameAssets.miss);
			Gdx.app.log("Tile", "timeSpan:" + timeSpan);
		}
		Gdx.app.log("Tile", "funny score:" + bonus);
		return bonus;
	}

	private void addEffect(TextureRegion region) {
		effectShown = true;
		// Centers the label in the tile using tileWidth and tileHeight, which stay 0 until setSize
		// runs.
		addActor(new PulseEffect(tileWidth / 2 - region.getRegionWidth() / 2, tileHeight / 2 - region.getRegionHeight() / 2, region));
	}
}
