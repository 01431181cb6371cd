/*
 * Drives one LaneBoard row directly, with its tap and miss handlers writing into a shared list
 * that each test compares as text. Before every test the row is made fresh and set to its target
 * state; target is the lane it chose and empty the lane after it. The tests take four lanes, each
 * 120 units wide, and a row 200 high. Touches go through handleTouch with a play state and a mode,
 * and movement through scroll.
 */
package com.garvadex.game;

import static org.junit.Assert.assertEquals;

import com.garvadex.screen.GameHarness;
import com.garvadex.screen.GameScreen;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Which touches a row takes in each mode, and the miss it reports when it wraps.
 */
public class LaneBoardTest {
    private final List<String> results = new ArrayList<>();
    private LaneBoard row;
    private int target;
    private int empty;

    @BeforeClass
    public static void loadAssets() {
        // Starts a headless game once for the class, which loads the game's assets before any row
        // is made.
        GameHarness.startGame(new GameHarness.FakeServices());
    }

    @Before
    public void makeRow() {
        row = new LaneBoard(120, 200, 2);
        row.clickHandler = lane -> results.add("tap " + lane);
        row.counterHandler = lane -> results.add("miss " + lane);
        row.setState(LaneBoard.STATE_TARGET);
        target = Probe.targets(row).get(0);
        empty = (target + 1) % 4;
    }

    private String touch(float y, int mode) {
        results.clear();
        // x is the middle of the target lane, e.g. 300 for lane 2.
        row.handleTouch(120 * target + 60, y, GameScreen.STATE_PLAYING, mode);
        return results.toString();
    }

    @Test
    public void touchBandIsWidenedInOrderedModesAndRaisedInScrollingModes() {
        String tap = "[tap " + target + "]";
        // Timed mode takes 20 units past each edge of the row: -20 and 220 count, while -21 and
        // 221 report nothing at all.
        assertEquals(tap, touch(-20, GameScreen.MODE_TIMED));
        assertEquals(tap, touch(220, GameScreen.MODE_SURVIVE));
        assertEquals("[]", touch(-21, GameScreen.MODE_TIMED));
        assertEquals("[]", touch(221, GameScreen.MODE_TIMED));
        // The fail modes raise the band by 10 to 10..210; the puzzle mode keeps the plain 0..200.
        assertEquals("[]", touch(9, GameScreen.MODE_FAIL));
        assertEquals(tap, touch(210, GameScreen.MODE_FAIL_ALT));
        assertEquals("[]", touch(211, GameScreen.MODE_FAIL));
        assertEquals(tap, touch(0, GameScreen.MODE_PUZZLE));
        assertEquals("[]", touch(201, GameScreen.MODE_PUZZLE));
    }

    @Test
    public void tapOnAnEmptyLaneIsAMissDuringPlayOnly() {
        // Outside play, even a tap on an empty lane reports nothing.
        row.handleTouch(120 * empty + 60, 100, GameScreen.STATE_READY, GameScreen.MODE_TIMED);
        assertEquals("[]", results.toString());
        row.handleTouch(120 * empty + 60, 100, GameScreen.STATE_PLAYING, GameScreen.MODE_TIMED);
        assertEquals("[miss " + empty + "]", results.toString());
        // Right of the four lanes, which a window wider than the world shows, lies no lane.
        row.handleTouch(480, 100, GameScreen.STATE_PLAYING, GameScreen.MODE_TIMED);
        assertEquals("[miss " + empty + "]", results.toString());
    }

    @Test
    public void wrappingWithAnUntappedTileReportsAMissAndAClearedRowDrawsANewTarget() {
        row.scroll(0.5f, GameScreen.MODE_FAIL);
        row.scroll(0.9f, GameScreen.MODE_FAIL);
        assertEquals("[]", results.toString());
        // After 1.4 in all nothing is reported; this third scroll wraps the row and, with its
        // target untapped, reports a miss at lane -1.
        row.scroll(0.1f, GameScreen.MODE_FAIL);
        assertEquals("[miss -1]", results.toString());

        results.clear();
        // Lighting the target tile clears the row, so the next wrap reports nothing and draws
        // exactly one new target.
        row.setTileState(target, Tile.TYPE_LIT);
        row.scroll(0.9f, GameScreen.MODE_FAIL);
        row.scroll(0.1f, GameScreen.MODE_FAIL);
        assertEquals("[]", results.toString());
        assertEquals(1, Probe.targets(row).size());
    }
}
