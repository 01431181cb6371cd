package com.garvadex.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Reads what the player sees of rows, tiles and the result panel, for the tests of other
 * packages.
 */
public final class Probe {
    private Probe() {
    }

    /** The lanes of a row still waiting for a tap. */
    public static List<Integer> targets(LaneBoard row) {
        // A copy, so a test can keep it while the row changes its own list.
        return new ArrayList<>(row.mSelected);
    }

    public static int type(Tile tile) {
        return tile.type;
    }

    public static void setRandom(LaneBoard row, Random random) {
        // Lets a test fix the random source, so the target lanes repeat from run to run.
        row.mRng = random;
    }

    /** Outcome, score and best that the result panel shows, or null while it is hidden. */
    public static long[] shown(ResultPanel panel) {
        // The order is outcome, score, best.
        return panel.isVisible() ? new long[] {panel.mScoreState, panel.mScore, panel.mBest} : null;
    }

    /** Whether a menu key shows the given icon over it. */
    public static boolean showsIcon(ToggleButton button, TextureRegion icon) {
        // Compares only where the regions start, so two icons at the same spot of a texture count
        // as the same.
        return button.overlaySprite.getRegionX() == icon.getRegionX() && button.overlaySprite.getRegionY() == icon.getRegionY();
    }
}
