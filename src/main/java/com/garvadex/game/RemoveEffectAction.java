/*
 * Scene2d action that removes a given PulseEffect from its parent when it runs.
 */
package com.garvadex.game;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RemoveEffectAction extends Action {
	final PulseEffect effect;

	RemoveEffectAction(PulseEffect effect) {
		this.effect = effect;
	}

	@Override
	public boolean act(float delta) {
		effect.remove();
		return false;
	}
}
