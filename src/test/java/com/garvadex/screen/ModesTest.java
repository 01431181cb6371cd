/*
 * Plays each of the five modes from its menu key. Targets come from Probe's view of the rows, and
 * world taps are aimed at them, with frames rendered between taps. Each finished run leaves the
 * result overlay showing three numbers: outcome, score and best. The tests shift the screen's
 * stored times or swap in seeded or scripted `Random`s so that timed and random behaviour can be
 * checked without waiting.
 */
package com.garvadex.screen;

import static com.garvadex.screen.GameHarness.SOUNDS;
import static com.garvadex.screen.GameHarness.await;
import static com.garvadex.screen.GameHarness.render;
import static com.garvadex.screen.GameHarness.startGame;
import static com.garvadex.screen.GameHarness.tap;
import static com.garvadex.screen.GameHarness.tapWorld;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garvadex.game.BlinkMessage;
import com.garvadex.game.LaneBoard;
import com.garvadex.game.Probe;
import com.garvadex.game.Tile;
import com.garvadex.manager.AudioManager;
import com.garvadex.tapontiles.MainGame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Each of the five modes, played from its menu key.
 */
public class ModesTest {
    /**
     * A new recorder for each test method.
     */
    private final GameHarness.FakeServices services = new GameHarness.FakeServices();

    /**
     * Taps a menu key in window pixels and returns the game screen it opened.
     */
    private static GameScreen open(MainGame game, int x, int y) {
        tap(game, x, y);
        return (GameScreen) game.getScreen();
    }

    /** Taps the start tile, which every mode puts in row 1. */
    private static void tapStartTile(MainGame game, GameScreen screen) {
        // Lanes are 120 world units wide, so `60 + 120 * lane` is the centre of a lane (lane 2
        // gives x 300); y 300 lies inside row 1.
        tapWorld(game, 60 + 120 * Probe.targets(screen.tiles[1]).get(0), 300);
    }

    /** Taps the tile that the next row in order asks for, and lets the rows move on. */
    private static void tapNextInOrder(MainGame game, GameScreen screen) {
        // `tiles` is a ring of rows: the row after `pickIndex` wraps modulo `tileCount`, so with
        // `pickIndex` 3 and 4 rows, the next row is 0.
        LaneBoard row = screen.tiles[(screen.pickIndex + 1) % screen.tileCount];
        // Aims 100 units above the row's y, inside the row.
        tapWorld(game, 60 + 120 * Probe.targets(row).get(0), row.getY() + 100);
        // Renders after the tap so the rows move on before the next one is read.
        render(game, 0.2f, 0.05f);
    }

    /**
     * Polls until the overlay shows a result, then returns {outcome, score, best}.
     */
    private static long[] awaitResult(GameScreen screen) {
        await(() -> Probe.shown(screen.overlay) != null);
        return Probe.shown(screen.overlay);
    }

    @Test
    public void classicCompletesAfterFortyTapsInOrderAndItsTimeBecomesTheBest() {
        MainGame game = startGame(services);
        GameScreen screen = open(game, 120, 133);
        for (int i = 0; i < 40; i++) {
            tapNextInOrder(game, screen);
        }
        assertEquals(GameScreen.STATE_DONE, screen.state);
        // Classic's score is the elapsed time, not a tile count.
        long time = screen.progressBar.getScore();
        // On a first run the time is also the best.
        assertArrayEquals(new long[] {2, time, time}, awaitResult(screen));
        assertEquals(time, AudioManager.getInstance().getPrefs().getBestScore(GameScreen.MODE_TIMED, game));
    }

    @Test
    public void arcadeScoresEachTileAndEndsWhenARowPassesUntapped() throws InterruptedException {
        MainGame game = startGame(services);
        GameScreen screen = open(game, 360, 133);
        tapStartTile(game, screen);
        assertEquals(GameScreen.STATE_PLAYING, screen.state);
        // Rows must fall once play starts, and this row is checked again after a short render.
        float y = screen.tiles[2].getY();
        render(game, 0.1f, 0.02f);
        assertTrue(screen.tiles[2].getY() < y);
        // Up to 200 frames of 0.02 s, stopping as soon as an untapped row ends the run.
        for (int i = 0; i < 200 && screen.state == GameScreen.STATE_PLAYING; i++) {
            render(game, 0.02f, 0.02f);
        }
        verify(SOUNDS.get("sound/failed.wav"), times(1)).play();
        // The result comes a second later on the render thread, never from the timer's own thread.
        Thread.sleep(1200);
        // The overlay is still empty after 1.2 s with no frames rendered.
        assertNull(Probe.shown(screen.overlay));
        // Outcome 1 and a score of 1 from the start tile alone.
        assertArrayEquals(new long[] {1, 1, 1}, awaitResult(screen));
    }

    @Test
    public void zenTicksThroughItsLastThreeSecondsAndEndsAtTwentyWithItsScore() {
        MainGame game = startGame(services);
        GameScreen screen = open(game, 120, 400);
        for (int i = 0; i < 3; i++) {
            tapNextInOrder(game, screen);
        }
        // One point for each tile tapped in order.
        assertEquals(3, screen.progressBar.getScore());
        // Moving the start back 17.5 s leaves fewer than three of the twenty seconds, so exactly
        // one tick sounds.
        screen.startTime -= 17500;
        render(game, 0.1f, 0.05f);
        verify(SOUNDS.get("sound/time_tick.wav"), times(1)).play();
        assertEquals(GameScreen.STATE_PLAYING, screen.state);

        // A further 2.5 s brings the total to 20 s, which ends the run.
        screen.startTime -= 2500;
        render(game, 0.05f, 0.05f);
        assertEquals(GameScreen.STATE_DONE, screen.state);
        boolean blinking = false;
        // The run's end must put a blinking message on the overlay's stage.
        for (Actor actor : screen.overlay.getStage().getActors()) {
            blinking |= actor instanceof BlinkMessage;
        }
        assertTrue(blinking);
        assertArrayEquals(new long[] {2, 3, 3}, awaitResult(screen));
    }

    @Test
    public void funnyScoresAPressOnARevealedTileByItsTiming() throws InterruptedException {
        MainGame game = startGame(services);
        // A window wider than the world shows room right of the grid.
        GameHarness.resizeScreen(700, 800);
        game.resize(700, 800);
        GameScreen screen = open(game, 360, 400);
        tapStartTile(game, screen);
        render(game, 0.02f, 0.02f);
        int cell = -1;
        // Scans the 4x4 grid, with `i / 4` as the row and `i % 4` as the lane, and keeps the last
        // revealed cell.
        for (int i = 0; i < 16; i++) {
            if (screen.tiles[i / 4].getTile(i % 4).isRevealed()) {
                cell = i;
            }
        }
        assertTrue(cell >= 0);
        // Waits so that the press is scored by how long after the reveal it lands.
        Thread.sleep(640);
        // x 600 lies right of the 480-wide grid, so this press must score nothing.
        tapWorld(game, 600, 200 * (cell / 4) + 100);
        assertEquals(0, screen.progressBar.getScore());
        // `200 * row + 100` is the vertical middle of the cell's row.
        tapWorld(game, 60 + 120 * (cell % 4), 200 * (cell / 4) + 100);
        assertEquals(4, screen.progressBar.getScore());
    }

    @Test
    public void funnyPausesAfterEachRevealForTheDelayThatRevealSet() {
        MainGame game = startGame(services);
        GameScreen screen = open(game, 360, 400);
        List<Integer> delays = new ArrayList<>();
        // The fixed seed makes the draws repeatable, and each `nextInt(350)` draw is logged plus
        // 100 as a reveal delay in ms (100 to 449).
        screen.random = new Random(3) {
            @Override
            public int nextInt(int bound) {
                int value = super.nextInt(bound);
                if (bound == 350) {
                    delays.add(value + 100);
                }
                return value;
            }
        };
        tapStartTile(game, screen);
        List<Float> revealedAt = new ArrayList<>();
        float step = 0.005f;
        // A new delay draw marks a reveal, and its frame time is noted until eight reveals have
        // been seen.
        for (int frame = 0; revealedAt.size() < 8; frame++) {
            render(game, step, step);
            if (delays.size() > revealedAt.size()) {
                revealedAt.add(frame * step);
            }
        }
        for (int i = 0; i < 7; i++) {
            float gap = revealedAt.get(i + 1) - revealedAt.get(i);
            // Each gap must equal its delay plus 1.5 frames, within one frame: a 300 ms delay
            // gives 0.3075 ± 0.005 s.
            assertEquals(delays.get(i) / 1000f + step * 1.5f, gap, step);
        }
    }

    @Test
    public void doubleRowsCanAskForTwoTilesAndBothMustBeTapped() {
        MainGame game = startGame(services);
        GameScreen screen = open(game, 120, 667);
        LaneBoard row = screen.tiles[0];
        // The row's next draw asks for two tiles, in lanes 0 and 1.
        Probe.setRandom(row, new Random() {
            int lane = 0;

            @Override
            public int nextInt(int bound) {
                return bound == 5 ? 0 : lane++ % bound;
            }
        });
        tapStartTile(game, screen);
        // Lets the row come round and draw its pair.
        render(game, 0.45f, 0.01f);
        assertEquals("[0, 1]", Probe.targets(row).toString());
        assertEquals(Tile.TYPE_PLAIN, Probe.type(row.getTile(1)));

        // Tapping lane 0 removes only that target, and the row stays selected.
        tapWorld(game, 60, row.getY() + 20);
        assertEquals("[1]", Probe.targets(row).toString());
        assertFalse(row.isSelectionEmpty());
        tapWorld(game, 180, row.getY() + 20);
        assertTrue(row.isSelectionEmpty());
        // One point for the start tile, as in arcade, plus one for each tile of the pair.
        assertEquals(3, screen.progressBar.getScore());
        assertEquals(GameScreen.STATE_PLAYING, screen.state);
    }
}
