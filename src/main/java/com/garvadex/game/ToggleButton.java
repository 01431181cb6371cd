/*
 * Builds a pressable button from two stacked images, normal and pressed, with an optional overlay
 * sprite drawn on top and centered. ToggleButtonListener swaps which image is visible on touch and
 * tracks the pressed flag; setSize keeps both images filling the button and re-centers the
 * overlay.
 */
package com.garvadex.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Random;

public final class ToggleButton extends Group {

	Image normalImage = null;
	Image pressedImage = null;
	Sprite overlaySprite = null;
	boolean pressed;
	int spriteX;
	int spriteY;

	public ToggleButton(TextureRegion normalRegion, TextureRegion pressedRegion, TextureRegion spriteRegion) {
		setOrigin(getWidth() / 2, getHeight() / 2);
		normalImage = new Image(new TextureRegionDrawable(normalRegion));
		addActor(normalImage);
		pressed = false;
		pressedImage = new Image(new TextureRegionDrawable(pressedRegion));
		addActor(pressedImage);
		if (spriteRegion != null)
			overlaySprite = new Sprite(spriteRegion);

		normalImage.setVisible(true);
		pressedImage.setVisible(false);
		// Transform on, so children are drawn through the group's own position, scale and
		// rotation.
		setTransform(true);
		addListener(new ToggleButtonListener(this, new Random()));

	}

	@Override
	public final void setSize(float width, float height) {
		super.setSize(width, height);
		normalImage.setSize(width, height);
		pressedImage.setSize(width, height);
		// The centered spot is kept in spriteX and spriteY so the listener can put the overlay
		// back there on exit.
		if (overlaySprite != null) {
			spriteX = (int) (getX() + width / 2f - overlaySprite.getWidth() / 2f);
			spriteY = (int) (getY() + height / 2f - overlaySprite.getHeight() / 2f);
			overlaySprite.setPosition(spriteX, spriteY);
		}
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (overlaySprite != null)
			overlaySprite.draw(batch);
	}

	/**
	 * Needs an overlay made in the constructor; the size becomes the region's pixel size and the
	 * position is left as before.
	 */
	public final void setOverlay(TextureRegion region) {
		overlaySprite.setRegion(region);
		overlaySprite.setSize(region.getRegionWidth(), region.getRegionHeight());
	}
}
