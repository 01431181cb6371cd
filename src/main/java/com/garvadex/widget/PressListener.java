/*
 * Input listener that shrinks a PressableGroup to 90% while it is touched and restores full size
 * on release or once the pointer leaves its bounds. While the group's enabled flag is false it
 * leaves the scale alone.
 */
package com.garvadex.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class PressListener extends InputListener {
    final PressableGroup owner;

    PressListener(PressableGroup owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (owner.enabled) owner.setScale(0.9f);
        // Returns true even when disabled, so this listener claims the touch and receives the
        // matching touchUp.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (owner.enabled) {
            owner.setScale(1);
            super.touchUp(event, x, y, pointer, button);
        }
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        if (owner.enabled)
            if (x < 0 || x > owner.getWidth() || y < 0 || y > owner.getHeight()) {
                // exit also fires when the pointer moves onto a child actor; the bounds test
                // restores the scale only when the point, in the group's own coordinates, really
                // lies outside it.
                owner.setScale(1);
                super.exit(event, x, y, pointer, toActor);
            }
    }
}
