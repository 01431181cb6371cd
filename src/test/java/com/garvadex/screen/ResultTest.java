/*
 * Ends runs directly through `finish` with a set score and outcome, then checks the result panel's
 * buttons, the stored and reported best scores, and when an interstitial follows. It also checks
 * the back key during a game. The result panel shows {outcome, score, best}. FakeServices records
 * every platform request in order, so whole call sequences are compared as strings.
 */
package com.garvadex.screen;

import static com.garvadex.screen.GameHarness.SOUNDS;
import static com.garvadex.screen.GameHarness.await;
import static com.garvadex.screen.GameHarness.render;
import static com.garvadex.screen.GameHarness.startGame;
import static com.garvadex.screen.GameHarness.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.garvadex.game.Probe;
import com.garvadex.game.ResultPanel;
import com.garvadex.manager.AudioManager;
import com.garvadex.manager.GameUtils;
import com.garvadex.tapontiles.MainGame;
import com.garvadex.tapontiles.ScreenType;

import org.junit.Test;

/**
 * The result panel and its buttons, best scores, ads, and the back key in a game.
 */
public class ResultTest {
    private final GameHarness.FakeServices services = new GameHarness.FakeServices();

    /** Ends a run of the mode with the given score and lets the panel grow to its full size. */
    private static GameScreen finishRun(MainGame game, int mode, long score, int outcome) {
        // Opens the game screen only when none is showing; on a reused screen, `mode` is ignored.
        if (!(game.getScreen() instanceof GameScreen)) {
            game.showScreen(ScreenType.PlayScreen, mode);
        }
        GameScreen screen = (GameScreen) game.getScreen();
        screen.progressBar.setScore(score);
        screen.finish(outcome);
        // Half a second of frames lets the panel reach its full size, so taps land on its buttons.
        render(game, 0.5f, 0.05f);
        return screen;
    }

    @Test
    public void resultButtonsReturnToTheMenuRestartShareAndSyncTheMusic() {
        MainGame game = startGame(services);
        GameScreen screen = finishRun(game, GameScreen.MODE_SURVIVE, 4, 2);
        FileHandle shot = Gdx.files.local(GameUtils.SCREENSHOT_FILE);
        // Deleted first, so that the file existing afterward proves the share tap wrote it.
        shot.delete();
        tap(game, 360, 705);
        assertTrue(shot.exists());
        shot.delete();

        // The music key asks the services each time: on leads to `playMusic`, off leads to
        // `stopMusic`.
        services.musicOn = true;
        tap(game, 240, 670);
        services.musicOn = false;
        tap(game, 240, 670);

        // Kept so the restart can be shown to replace the panel with a new one.
        ResultPanel shown = screen.overlay;
        tap(game, 240, 590);
        assertNotSame(shown, screen.overlay);
        assertNull(Probe.shown(screen.overlay));
        assertEquals(GameScreen.STATE_READY, screen.state);
        assertEquals(0, screen.progressBar.getScore());

        // Reuses the restarted screen, so the mode argument has no effect here.
        finishRun(game, GameScreen.MODE_SURVIVE, 4, 2);
        tap(game, 120, 705);
        assertTrue(game.getScreen() instanceof MenuScreen);
        // This fixes the whole order of banner, share and music requests across both results and
        // the return to the menu.
        assertEquals("[banner true, banner false, share, playMusic 2, stopMusic, banner false, banner true, banner false]",
                services.calls.toString());
    }

    @Test
    public void bestScoreIsStoredShownAndReportedWhenTheLeaderboardIsReady() {
        MainGame game = startGame(services);
        // Scores are reported only while the services say they are ready.
        services.adReady = true;
        finishRun(game, GameScreen.MODE_FAIL, 7, 1);
        GameScreen screen = finishRun(game, GameScreen.MODE_FAIL, 5, 0);
        // A lower second score shows outcome 0, score 5 and the earlier best of 7.
        assertArrayEquals(new long[] {0, 5, 7}, Probe.shown(screen.overlay));
        assertEquals(7, AudioManager.getInstance().getPrefs().getBestScore(GameScreen.MODE_FAIL, game));
        // Bests are kept per mode.
        assertEquals(0, AudioManager.getInstance().getPrefs().getBestScore(GameScreen.MODE_FAIL_ALT, game));
        // Both reports send the best (7), not the run's own score.
        assertEquals("[recordScore 7 1, banner true, recordScore 7 1, banner true]", services.calls.toString());
    }

    @Test
    public void interstitialFollowsAResultOnlyOnceFiftySecondsHavePassed() throws InterruptedException {
        MainGame game = startGame(services);
        GameScreen screen = finishRun(game, GameScreen.MODE_FAIL, 1, 1);
        // Under 50 s after the screen was created, the only request is the banner.
        Thread.sleep(500);
        assertEquals("[banner true]", services.calls.toString());

        // Moving creation back 51 s passes the 50-second mark, so the next result brings an
        // interstitial.
        screen.createdAt -= 51000;
        screen.finish(1);
        await(() -> services.calls.contains("interstitial"));
        // `createdAt` is reset when the interstitial shows, which starts the 50 seconds again.
        assertTrue(System.currentTimeMillis() - screen.createdAt < 1000);
    }

    @Test
    public void backKeyInAGameStopsTheSoundsAndReturnsToTheMenu() {
        MainGame game = startGame(services);
        tap(game, 120, 133);
        GameHarness.pressKey(game, Input.Keys.BACK);
        assertTrue(game.getScreen() instanceof MenuScreen);
        verify(SOUNDS.get("sound/a.ogg")).stop();
        verify(SOUNDS.get("sound/failed.wav")).stop();
        // The back key must stay caught so it reaches the game rather than the platform.
        verify(Gdx.input, atLeastOnce()).setCatchBackKey(true);
    }
}
