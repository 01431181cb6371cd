package com.garvadex.screen;

import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

/**
 * Pause of a puzzle run, taken when it starts from the delay that RandomTileAction last set: that
 * delay after a reveal, or the rest of one second after the last reveal.
 */
final class RevealPauseAction extends DelayAction
{
    final GameScreen owner;
    private final boolean remainder;

    RevealPauseAction(GameScreen owner, boolean remainder)
    {
        this.owner = owner;
        this.remainder = remainder;
    }

    @Override
    protected final boolean delegate(float delta)
    {
        // Set on the first step only, while no time has passed: a 300 ms delay gives 0.3 s, or 0.7
        // s as the remainder.
        if (getTime() == 0) setDuration(this.remainder ? 1 - this.owner.delay / 1000f : this.owner.delay / 1000f);
        return super.delegate(delta);
    }
}
