/*
 * Shows a texture region at a given spot, grows it to double size while fading it out over 0.8 s,
 * then removes the whole group through RemoveEffectAction.
 */
package com.garvadex.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class PulseEffect extends Group {

	Image image;

	public PulseEffect(float x, float y, TextureRegion region) {
		image = new Image(region);
		image.setPosition(x, y);
		// Origin at the region's center so the scale-up expands evenly around the middle.
		image.setOrigin(region.getRegionWidth() / 2, region.getRegionHeight() / 2);
		RemoveEffectAction removeAction = new RemoveEffectAction(this);
		image.addAction(Actions.sequence(
				Actions.parallel(Actions.scaleTo(1, 1), Actions.alpha(1)), 
				Actions.parallel(Actions.scaleTo(2, 2, .8f), Actions.alpha(0, .8f)),
				removeAction
		));
		addActor(image);
	}
}
