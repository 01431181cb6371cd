/*
 * Click handler for the menu's sound button that flips the saved sound preference and swaps the
 * button's icon to match.
 */
package com.garvadex.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.garvadex.asset.GameAssets;
import com.garvadex.manager.AudioManager;

final class SoundListener extends ClickListener {
    final MenuScreen menu;
    /**
     * Ordinal of the Sounds item, used to find this button in menu.menuButtons.
     */
    private final int index;

    SoundListener(final MenuScreen menu, final int index) {
        this.menu = menu;
        this.index = index;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        boolean soundOn = AudioManager.getInstance().getPrefs().isSoundOn();
        AudioManager.getInstance().getPrefs().setSoundOn(!soundOn);
        // soundOn holds the value before the flip, so true here means sound was just turned off
        // and the off icon is shown.
        if (soundOn) {
            menu.menuButtons[index].setOverlay(GameAssets.musicOff);
        } else {
            menu.menuButtons[index].setOverlay(GameAssets.music);
        }
    }
}
