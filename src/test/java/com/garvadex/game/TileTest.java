/*
 * Checks a Tile's reveal, stamped with a time in milliseconds: resolvePress at a later time
 * returns the press's score, and the tile's child count tells how many effects it shows. The last
 * test draws the tile on a mocked batch and checks where its four quarter sprites sit.
 */
package com.garvadex.game;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.garvadex.screen.GameHarness;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The reveal and the press windows of a Funny tile.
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
        // Read by column: before 550 ms a press scores 0 but still shows an effect, 550 to 749
        // scores 4, 750 gives 2, 900 gives 1, 1299 gives 0 again, and from 1300 the press shows
        // nothing.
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
        // A second press inside the same window scores 0.
        assertEquals(0, tile.resolvePress(700));
    }

    @Test
    public void revealQuartersGrowFromTheTileCorners() {
        Tile tile = new Tile(0, 0, 0);
        tile.setSize(120, 200);
        tile.reveal(System.currentTimeMillis() - 300);
        Batch batch = mock(Batch.class);
        // A Mockito mock would return null for the matrix, so draw gets a real one.
        when(batch.getTransformMatrix()).thenReturn(new Matrix4());
        tile.draw(batch, 1);
        Sprite[] quarters = {tile.bottomLeft, tile.bottomRight, tile.topLeft, tile.topRight};
        for (int i = 0; i < quarters.length; i++) {
            Rectangle box = quarters[i].getBoundingRectangle();
            // Each quarter's outer edge is checked: i % 2 picks left or right and i / 2 bottom or
            // top, so quarter 3 must end at x 120 and y 200.
            assertEquals("quarter " + i + " x", i % 2 * 120, i % 2 == 0 ? box.x : box.x + box.width, 0.01f);
            assertEquals("quarter " + i + " y", i / 2 * 200, i / 2 == 0 ? box.y : box.y + box.height, 0.01f);
        }
    }
}
