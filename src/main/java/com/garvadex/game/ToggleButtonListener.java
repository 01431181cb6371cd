/*
 * Handles touch on a ToggleButton: pressing shows the pressed image and plays a random sound,
 * while releasing or leaving the button's bounds restores the normal image.
 */
package com.garvadex.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.garvadex.manager.AudioManager;
import com.garvadex.util.SoundEffect;

import java.util.Random;

final class ToggleButtonListener extends InputListener {

	final ToggleButton toggle;

	ToggleButtonListener(ToggleButton toggle, Random random) {
		this.toggle = toggle;
		this.random = random;
	}

	private final Random random;

	/**
	 * Returning true claims the touch so scene2d sends the matching touchUp here. SoundEffect must
	 * declare at least 26 constants or the random index throws.
	 */
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		toggle.normalImage.setVisible(false);
		toggle.pressedImage.setVisible(true);
		if (toggle.overlaySprite != null) {
			toggle.pressed = true;
		}
		// play one of the first 26 sound effects at random
		AudioManager.getInstance().playSound(SoundEffect.values()[random.nextInt(26)]);
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		toggle.normalImage.setVisible(true);
		toggle.pressedImage.setVisible(false);
		if (toggle.overlaySprite != null) {
			toggle.pressed = false;
		}
	}

	/**
	 * Resets only when the pointer's local point lies outside the button's rectangle, and moves
	 * the overlay back to the spot setSize stored.
	 */
	@Override
	public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
		if (x < 0 || x > toggle.getWidth() || y < 0 || y > toggle.getHeight()) {
			toggle.normalImage.setVisible(true);
			toggle.pressedImage.setVisible(false);
			if (toggle.overlaySprite != null) {
				toggle.pressed = false;
				toggle.overlaySprite.setPosition(toggle.spriteX, toggle.spriteY);
			}

			super.exit(event, x, y, pointer, toActor);
		}
	}
}
