package com.garvadex.viewport;

/**
 * World the game lays itself out in, and the same world widened or heightened to the screen's
 * aspect ratio so that nothing is stretched.
 */
public final class WorldSize {
    private final float width;
    private final float height;
    private final float fittedWidth;
    private final float fittedHeight;

    public WorldSize(float width, float height, float screenWidth, float screenHeight) {
        this.width = width;
        this.height = height;
        // The side that the screen's aspect ratio leaves short is the one that grows.
        if (screenWidth / screenHeight > width / height) {
            // A wider screen widens the world: 480x800 on a 1000x1000 screen fits as 800x800.
            fittedWidth = height * screenWidth / screenHeight;
            fittedHeight = height;
        } else {
            fittedWidth = width;
            // A taller screen heightens it: 480x800 on 1080x1920 fits as 480x853.33.
            fittedHeight = width * screenHeight / screenWidth;
        }
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getFittedWidth() {
        return fittedWidth;
    }

    public float getFittedHeight() {
        return fittedHeight;
    }
}
