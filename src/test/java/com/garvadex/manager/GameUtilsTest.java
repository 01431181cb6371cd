package com.garvadex.manager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Times as the score bar and the result panel write them.
 */
public class GameUtilsTest {
    @Test
    public void timeIsWholeSecondsAndTruncatedHundredths() {
        assertEquals("12.34", GameUtils.formatScore(12345));
        // 69 ms is 6.9 hundredths, cut to 6 and padded to "06".
        assertEquals("0.06", GameUtils.formatScore(69));
    }
}
