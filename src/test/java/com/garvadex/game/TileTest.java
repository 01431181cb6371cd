package com.garvadex.game;

import static org.junit.Assert.assertEquals;

import com.garvadex.screen.GameHarness;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The press windows of a revealed Funny tile.
 */
public class TileTest {
    @BeforeClass
    public static void loadAssets() {
        GameHarness.startGame(new GameHarness.FakeServices());
    }

    /** Score and number of effects shown for a press some time after the tile was revealed. */
    private static String press(long after) {
        Tile tile = new Tile(0, 0, 0);
        tile.reveal(1000);
        int score = tile.resolvePress(1000 + after);
        return score + "/" + tile.getChildren().size;
    }

    @Test
    public void pressScoresByItsTimeSinceTheReveal() {
        String[] expected = {"0/1", "4/1", "4/1", "2/1", "1/1", "0/1", "0/0"};
        long[] times = {549, 550, 749, 750, 900, 1299, 1300};
        for (int i = 0; i < times.length; i++) {
            assertEquals("press after " + times[i] + " ms", expected[i], press(times[i]));
        }
    }

    @Test
    public void tileScoresOnlyOnceAndOnlyWhenRevealed() {
        Tile tile = new Tile(0, 0, 0);
        assertEquals(0, tile.resolvePress(600));
        tile.reveal(0);
        assertEquals(4, tile.resolvePress(600));
        assertEquals(0, tile.resolvePress(700));
    }
}
