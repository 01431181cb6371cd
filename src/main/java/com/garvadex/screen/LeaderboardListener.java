/*
 * Click handler for the menu's leaderboard button; it pauses music when game services report music
 * on and stops it otherwise, and does nothing else.
 */
package com.garvadex.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class LeaderboardListener extends ClickListener {
    final MenuScreen menu;

    LeaderboardListener(final MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (menu.game.services.isMusicOn()) {
            menu.game.services.pauseMusic();
        } else {
            menu.game.services.stopMusic();
        }
    }
}
