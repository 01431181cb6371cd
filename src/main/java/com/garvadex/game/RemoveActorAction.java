/*
 * Scene2d action that removes a given BlinkMessage from its parent when it runs.
 */
package com.garvadex.game;

import com.badlogic.gdx.scenes.scene2d.Action;

final class RemoveActorAction extends Action {
	final BlinkMessage blink;

	RemoveActorAction(BlinkMessage blink) {
		this.blink = blink;
	}

	@Override
	public boolean act(float delta) {
		blink.remove();
		return false;
	}
}
