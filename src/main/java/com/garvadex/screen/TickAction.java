/*
 * Plays one tick sound and finishes at once by returning true; render queues it for the
 * survive-mode end warning.
 */
package com.garvadex.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.garvadex.manager.AudioManager;
import com.garvadex.util.SoundEffect;

final class TickAction extends Action
{
    final GameScreen owner;

    TickAction(GameScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean act(float delta)
    {
        AudioManager.getInstance().playSound(SoundEffect.TICK);
        return true;
    }
}
