/*
 * Checks the world size the fitter picks for screens inside, larger than and unlike the bounds of
 * 480x800 to 600x854.
 */
package com.garvadex.viewport;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The world picked for screens inside, around and outside the design bounds.
 */
public class ViewportFitterTest {
    private final ViewportFitter fitter = new ViewportFitter(480, 800, 600, 854);

    /**
     * Compares the world and its fitted size, each within 0.01.
     */
    private static void assertWorld(float width, float height, float fittedWidth, float fittedHeight, WorldSize world) {
        assertEquals(width, world.getWidth(), 0.01f);
        assertEquals(height, world.getHeight(), 0.01f);
        assertEquals(fittedWidth, world.getFittedWidth(), 0.01f);
        assertEquals(fittedHeight, world.getFittedHeight(), 0.01f);
    }

    @Test
    public void screenWithinTheBoundsIsTheWorld() {
        // A screen already inside the bounds is returned as it is.
        assertWorld(540, 820, 540, 820, fitter.fit(540, 820));
    }

    @Test
    public void largerScreenIsScaledDownToItsSmallestWorldWithinTheBounds() {
        // 1080x1920 has a ratio of 0.5625, so width 480 gives height 853.33, which is within 854.
        assertWorld(480, 853.33f, 480, 853.33f, fitter.fit(1080, 1920));
        // 1000x1600 has a ratio of 0.625, so height 800 gives width 500.
        assertWorld(500, 800, 500, 800, fitter.fit(1000, 1600));
    }

    @Test
    public void screenWhoseShapeCannotFitGetsTheMinimumWidenedToItsShape() {
        // A square cannot fit the bounds, so the world stays at 480x800 and the fitted size widens
        // to the screen's shape, 800x800.
        assertWorld(480, 800, 800, 800, fitter.fit(1000, 1000));
        // A 0.3 ratio gives 480 / 0.3 = 1600 for the fitted height.
        assertWorld(480, 800, 480, 1600, fitter.fit(300, 1000));
    }
}
