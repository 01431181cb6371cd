package com.garvadex.tapontiles.desktop;

import com.badlogic.gdx.Gdx;
import com.garvadex.callback.Callback;
import com.garvadex.manager.AudioManager;
import com.garvadex.manager.GameUtils;
import com.garvadex.tapontiles.GameServices;

/**
 * Stand-in for the Android platform's ads, leaderboard, share sheet, upgrade prompt, toast and
 * music player, which the desktop does not have: each call only logs what the platform would do.
 * The leaderboard is never ready, the upgrade prompt answers unpaid and an interstitial closes at
 * once.
 */
public final class DesktopServices implements GameServices {
    private static final String TAG = "DesktopServices";

    @Override
    public boolean isAdReady() {
        Gdx.app.log(TAG, "leaderboard not ready");
        return false;
    }

    @Override
    public void recordScore(long score, int mode) {
        Gdx.app.log(TAG, "record score " + score + " for mode " + mode);
    }

    @Override
    public boolean isMusicOn() {
        boolean on = AudioManager.getInstance().getPrefs().isSoundOn();
        Gdx.app.log(TAG, "music setting " + (on ? "on" : "off"));
        return on;
    }

    @Override
    public void playMusic(int mode) {
        Gdx.app.log(TAG, "play music for mode " + mode);
    }

    @Override
    public void stopMusic() {
        Gdx.app.log(TAG, "stop music");
    }

    @Override
    public void pauseMusic() {
        Gdx.app.log(TAG, "pause music");
    }

    @Override
    public void setAdsVisible(boolean visible) {
        Gdx.app.log(TAG, visible ? "show banner" : "hide banner");
    }

    @Override
    public void showUpgradePrompt(Callback callback) {
        Gdx.app.log(TAG, "upgrade prompt: not upgraded");
        callback.onResult(false);
    }

    @Override
    public void showExitToast() {
        Gdx.app.log(TAG, "toast: press back again to quit");
    }

    @Override
    public void showInterstitial(Callback callback) {
        Gdx.app.log(TAG, "interstitial shown and closed");
        callback.onResult(null);
    }

    @Override
    public void shareScreenshot() {
        Gdx.app.log(TAG, "share " + Gdx.files.local(GameUtils.SCREENSHOT_FILE).file().getAbsolutePath());
    }
}
