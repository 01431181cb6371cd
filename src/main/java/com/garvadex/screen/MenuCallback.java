/*
 * Exit handler for the result overlay: it goes to the main menu, hides the overlay and turns off
 * the ads that finish turned on.
 */
package com.garvadex.screen;

import com.garvadex.callback.Callback;
import com.garvadex.tapontiles.ScreenType;

final class MenuCallback implements Callback
{
    final GameScreen owner;

    MenuCallback(GameScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object object)
    {
        this.owner.game.showScreen(ScreenType.MainMenuScreen, -1);

        this.owner.overlay.setVisible(false);

        this.owner.game.setAdsVisible(false);
    }
}
