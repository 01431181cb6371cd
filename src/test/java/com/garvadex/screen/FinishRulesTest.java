/*
 * Runs GameScreen.finish on a fresh game per test, with the leaderboard ready and settings cleared
 * by the harness. The helper opens a play screen in a mode, sets the run's score, finishes with an
 * outcome and returns the result panel's outcome, score and best.
 */
package com.garvadex.screen;

import static com.garvadex.screen.GameHarness.startGame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garvadex.game.Probe;
import com.garvadex.manager.AudioManager;
import com.garvadex.tapontiles.MainGame;
import com.garvadex.tapontiles.ScreenType;

import org.junit.Before;
import org.junit.Test;

/**
 * How GameScreen.finish keeps and shows the best of each mode.
 */
public class FinishRulesTest {
    private final GameHarness.FakeServices services = new GameHarness.FakeServices();
    private MainGame game;

    @Before
    public void start() {
        game = startGame(services);
        services.adReady = true;
    }

    private long[] finish(int mode, long score, int outcome) {
        // Opening the screen disposes the previous one; the stored best carries over between calls
        // within a test.
        game.showScreen(ScreenType.PlayScreen, mode);
        GameScreen screen = (GameScreen) game.getScreen();
        screen.progressBar.setScore(score);
        screen.finish(outcome);
        return Probe.shown(screen.overlay);
    }

    private long best(int mode) {
        return AudioManager.getInstance().getPrefs().getBestScore(mode, game);
    }

    @Test
    public void classicKeepsTheLowestTimeOfCompletedRunsOnly() {
        // Outcome 2 counts as completed: 9000 becomes the best and 9500 does not replace it, while
        // outcomes 0 and 1 keep 9000 although 3000 is lower.
        assertArrayEquals(new long[] {2, 9000, 9000}, finish(GameScreen.MODE_TIMED, 9000, 2));
        assertArrayEquals(new long[] {2, 9500, 9000}, finish(GameScreen.MODE_TIMED, 9500, 2));
        assertArrayEquals(new long[] {0, 3000, 9000}, finish(GameScreen.MODE_TIMED, 3000, 0));
        assertArrayEquals(new long[] {1, 3000, 9000}, finish(GameScreen.MODE_TIMED, 3000, 1));
        assertEquals(9000, best(GameScreen.MODE_TIMED));
    }

    @Test
    public void classicWithoutACompletedRunShowsNoBestAndReportsNone() {
        // The stored default stays 2000*1000 but the panel shows 0, and no score reaches the
        // leaderboard.
        assertArrayEquals(new long[] {0, 3000, 0}, finish(GameScreen.MODE_TIMED, 3000, 0));
        assertEquals(2000 * 1000, best(GameScreen.MODE_TIMED));
        assertEquals("[banner true]", services.calls.toString());
    }

    @Test
    public void otherModesKeepTheHighestScoreWhateverTheOutcome() {
        assertArrayEquals(new long[] {0, 12, 12}, finish(GameScreen.MODE_SURVIVE, 12, 0));
        assertArrayEquals(new long[] {2, 8, 12}, finish(GameScreen.MODE_SURVIVE, 8, 2));
        assertArrayEquals(new long[] {2, 0, 0}, finish(GameScreen.MODE_PUZZLE, 0, 2));
        // The second report carries the kept best 12, not the run's 8, and the puzzle run of 0
        // reports none.
        assertEquals("[recordScore 12 2, banner true, recordScore 12 2, banner true, banner true]", services.calls.toString());
    }
}
