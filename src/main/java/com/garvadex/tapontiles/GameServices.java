package com.garvadex.tapontiles;

import com.garvadex.callback.Callback;

/**
 * Services of the platform the game runs on: ads, leaderboard, music, share sheet, upgrade prompt
 * and toast.
 */
public interface GameServices {
    /**
     * Whether the leaderboard can take a score now.
     */
    boolean isAdReady();

    /**
     * Takes the mode with the score, since each mode keeps its own best.
     */
    void recordScore(long score, int mode);

    boolean isMusicOn();

    void playMusic(int mode);

    void stopMusic();

    void pauseMusic();

    /**
     * Called with false when play is left for the menu and before sharing.
     */
    void setAdsVisible(boolean visible);

    /**
     * The callback gets true when the player has upgraded.
     */
    void showUpgradePrompt(Callback callback);

    void showExitToast();

    /**
     * The callback runs once the interstitial is closed.
     */
    void showInterstitial(Callback callback);

    /**
     * Hands the screenshot that GameUtils.takeScreenshot wrote to the share sheet.
     */
    void shareScreenshot();
}
