package com.garvadex.manager;

import com.badlogic.gdx.Preferences;
import com.garvadex.screen.GameScreen;
import com.garvadex.tapontiles.MainGame;

/**
 * The sound setting and the best score of each mode, kept in libGDX Preferences.
 */
public final class GamePrefs {
    private final Preferences prefs;

    GamePrefs(Preferences prefs) {
        this.prefs = prefs;
    }

    public boolean isSoundOn() {
        return prefs.getBoolean("soundOn", true);
    }

    public void setSoundOn(boolean soundOn) {
        prefs.putBoolean("soundOn", soundOn);
        // Flushed at once, so the setting outlasts the app being closed.
        prefs.flush();
    }

    /**
     * An unset best is 2000*1000 in timed mode, where the lower time is the better, else 0.
     */
    public long getBestScore(int mode, MainGame game) {
        // The key joins "best" and the mode, for example mode 2 reads "best2".
        return prefs.getLong("best" + mode, mode == GameScreen.MODE_TIMED ? 2000 * 1000 : 0);
    }

    public void setBestScore(int mode, long score, MainGame game) {
        // Stores the score as given: whether it beats the old best is left to the caller.
        prefs.putLong("best" + mode, score);
        prefs.flush();
    }
}
