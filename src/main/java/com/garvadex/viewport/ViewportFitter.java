package com.garvadex.viewport;

/**
 * Picks the world size for a screen from a minimum and a maximum design size.
 */
public final class ViewportFitter {
    private final float minWidth;
    private final float minHeight;
    private final float maxWidth;
    private final float maxHeight;

    public ViewportFitter(float minWidth, float minHeight, float maxWidth, float maxHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    /**
     * The screen's own size when it lies within the bounds, else the screen's aspect ratio at the
     * smallest scale that lies within them, else the minimum size.
     */
    public WorldSize fit(float screenWidth, float screenHeight) {
        if (screenWidth >= minWidth && screenWidth <= maxWidth && screenHeight >= minHeight && screenHeight <= maxHeight) {
            return new WorldSize(screenWidth, screenHeight, screenWidth, screenHeight);
        }
        // Example, bounds 480x800 to 600x1000 and a 1080x1920 screen: aspect 0.5625, lowest
        // max(800, 853.33) = 853.33, highest min(1000, 1066.67) = 1000, giving 480x853.33.
        float aspect = screenWidth / screenHeight;
        // The heights whose width at this aspect ratio also lies within the bounds.
        float lowest = Math.max(minHeight, minWidth / aspect);
        float highest = Math.min(maxHeight, maxWidth / aspect);
        if (lowest <= highest) {
            return new WorldSize(lowest * aspect, lowest, screenWidth, screenHeight);
        }
        // No height meets both bounds at this aspect ratio; WorldSize then stretches the minimum
        // size to the screen's ratio.
        return new WorldSize(minWidth, minHeight, screenWidth, screenHeight);
    }
}
