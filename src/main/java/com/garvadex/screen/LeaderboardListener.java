package com.garvadex.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.garvadex.tapontiles.MainGame;

/**
 * Pauses music if it is on, otherwise stops it.
 */
final class LeaderboardListener extends ClickListener {
    final MenuScreen menu;

    LeaderboardListener(final MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (((MainGame) menu.game).services.isMusicOn()) {
            ((MainGame) menu.game).services.pauseMusic();
        } else {
            ((MainGame) menu.game).services.stopMusic();
        }
    }
}
