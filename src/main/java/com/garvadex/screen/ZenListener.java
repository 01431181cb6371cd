/*
 * Click handler for the menu's Zen button that, after the base listener's handling, opens the play
 * screen in MODE_SURVIVE.
 */
package com.garvadex.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.garvadex.tapontiles.ScreenType;

final class ZenListener extends ClickListener {
    final MenuScreen menu;

    ZenListener(final MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        menu.game.showScreen(ScreenType.PlayScreen, GameScreen.MODE_SURVIVE);
    }
}
