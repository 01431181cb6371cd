/*
 * Shows the time-out image over a width-by-height area, blinks it twice with alpha actions, and
 * detaches itself from its parent when the sequence ends.
 */
package com.garvadex.game;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garvadex.asset.GameAssets;

public final class BlinkMessage extends Group {

	int width;
	int height;
	Image blinkImage;

	public BlinkMessage(int width, int height) {
		this.width = width;
		this.height = height;
		blinkImage = new Image(GameAssets.timeOut);
		blinkImage.setPosition(this.width / 2 - blinkImage.getWidth() / 2, this.height / 2 - 25);
		RemoveActorAction removeAction = new RemoveActorAction(this);
		// Two 0.2 s fades out and two 0.3 s fades in, so the removal step comes 1 s after the
		// image first acts.
		blinkImage.addAction(Actions.sequence(
				Actions.alpha(0, .2f), 
				Actions.alpha(1, .3f), 
				Actions.alpha(0, .2f),
				Actions.alpha(1, .3f), 
				removeAction
		));
		addActor(blinkImage);
	}

}
