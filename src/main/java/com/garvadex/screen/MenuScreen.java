/*
 * Main menu that builds one ToggleButton per MenuItem, each from a background, a pressed
 * background and an icon, and gives it a listener that opens a play mode, toggles sound or handles
 * music. The buttons tile the fitted viewport in two columns. The back key needs two presses
 * within one second: the first shows a toast, the second opens a prompt whose QuitCallback decides
 * how the app exits.
 */
package com.garvadex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.garvadex.asset.GameAssets;
import com.garvadex.game.ToggleButton;
import com.garvadex.tapontiles.MainGame;
import com.garvadex.manager.AudioManager;
import com.garvadex.manager.GameUtils;

public final class MenuScreen extends BaseScreen {
    Color backgroundColor = GameUtils.parseColor("535353");
    /**
     * Time in milliseconds of the last back press that showed the toast; 0 until the first one.
     */
    long lastBackPress = 0;
    /**
     * Indexed by MenuItem ordinal; SoundListener reaches into this array to swap the sound icon.
     */
    ToggleButton[] menuButtons;

    public MenuScreen(MainGame game) {
        super(game);
        float vw = game.getViewport().getFittedWidth();
        float vh = game.getViewport().getFittedHeight();
        menuButtons = new ToggleButton[MenuItem.values().length];
        // The branch chain covers every MenuItem constant; a new constant without its own branch
        // would leave a null slot, and setPosition below would fail on it.
        for (int i = 0; i < MenuItem.values().length; i++) {
            if (i == MenuItem.Sounds.ordinal()) {
                menuButtons[i] = new ToggleButton(GameAssets.soundBack, GameAssets.soundBackPressed, GameAssets.music);
                menuButtons[i].addListener(new SoundListener(this, i));

                // The starting icon follows the saved preference, so it matches the sound state
                // the menu opens with.
                if (!AudioManager.getInstance().getPrefs().isSoundOn()) {
                    menuButtons[i].setOverlay(GameAssets.musicOff);
                } else {
                    menuButtons[i].setOverlay(GameAssets.music);
                }

            } else if (i == MenuItem.Leaderboard.ordinal()) {
                menuButtons[i] = new ToggleButton(GameAssets.leaderboardBack, GameAssets.leaderboardBackPressed, GameAssets.leaderboard);
                menuButtons[i].addListener(new LeaderboardListener(this));
            } else if (i == MenuItem.Arcade.ordinal()) {
                menuButtons[i] = new ToggleButton(GameAssets.whiteKey, GameAssets.whiteKeyPressed, GameAssets.arcade);
                menuButtons[i].addListener(new ArcadeListener(this));
            } else if (i == MenuItem.Classic.ordinal()) {
                menuButtons[i] = new ToggleButton(GameAssets.blackKey, GameAssets.blackKeyPressed, GameAssets.classic);
                menuButtons[i].addListener(new ClassicListener(this));
            } else if (i == MenuItem.Zen.ordinal()) {
                menuButtons[i] = new ToggleButton(GameAssets.whiteKey, GameAssets.whiteKeyPressed, GameAssets.zen);
                menuButtons[i].addListener(new ZenListener(this));
            } else if (i == MenuItem.Funny.ordinal()) {
                menuButtons[i] = new ToggleButton(GameAssets.blackKey, GameAssets.blackKeyPressed, GameAssets.funny);
                menuButtons[i].addListener(new FunnyListener(this));
            } else if (i == MenuItem.Double.ordinal()) {
                menuButtons[i] = new ToggleButton(GameAssets.blackKey, GameAssets.blackKeyPressed, GameAssets.doubleMode);
                menuButtons[i].addListener(new DoubleListener(this));
            }

            // Two columns: the bottom row is split into two short buttons, the rest are tall keys
            if (i == MenuItem.Sounds.ordinal()) {
                // Sounds sits at (vw/2, vh/6), directly above Leaderboard in the right column.
                menuButtons[i].setPosition(vw / 2, vh / 6);
            } else {
                // Integer division pairs ordinals into rows: Double (2) lands at (0, 0), Funny (3)
                // at (vw/2, vh/3), Classic (6) at (0, 2vh/3); for Leaderboard (0), (0 - 1) / 2
                // truncates to 0, placing it at (vw/2, 0).
                menuButtons[i].setPosition((i == 0 || i % 2 == 1) ? vw / 2 : 0, (i - 1) / 2 * (vh / 3));
            }
            // Ordinals 0 and 1 are each a sixth of the height, so Leaderboard and Sounds together
            // match the vh/3 key beside them.
            menuButtons[i].setSize(vw / 2, (i <= 1) ? vh / 6 : vh / 3);
        }
        for (int i = 0; i < MenuItem.values().length; i++) {
            addActor(menuButtons[i]);
        }
    }

    @Override
    public final void render(float delta) {
        Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.render(delta);
    }


    @Override
    public final boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            // A second back press within one second quits, the first one only shows a hint
            long now = System.currentTimeMillis();
            // lastBackPress is not updated on this branch, so further presses within a second of
            // the toast also open the prompt.
            if (now - lastBackPress < 1000) {
                game.showUpgradePrompt(new QuitCallback(this));
            } else {
                lastBackPress = now;
                game.showExitToast();
            }
        }
        // Returns false for every key, so the event is never marked as handled here.
        return false;
    }
}
