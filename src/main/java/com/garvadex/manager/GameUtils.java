package com.garvadex.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * Colours, score text and screenshots.
 */
public final class GameUtils {
    /**
     * Where takeScreenshot writes the frame, among the local files.
     */
    public static final String SCREENSHOT_FILE = "screenshot.png";

    private GameUtils() {
    }

    /**
     * Parses an "RRGGBB" hex string.
     */
    public static Color parseColor(String hex) {
        return Color.valueOf(hex);
    }

    /**
     * A time in milliseconds as seconds with two decimals, for example 12345 gives "12.34".
     */
    public static String formatScore(long millis) {
        // Hundredths are cut, not rounded, and padded to two digits: 69 gives "0.06".
        return String.format("%d.%02d", millis / 1000, millis % 1000 / 10);
    }

    /**
     * Writes the current frame to a PNG file and tells whether it could.
     */
    public static boolean takeScreenshot() {
        int width = Gdx.graphics.getWidth();
        int height = Gdx.graphics.getHeight();
        // The last argument flips the rows, since GL reads the frame from the bottom row up.
        byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        try {
            // The frame holds width*height*4 bytes, the size of the RGBA8888 pixmap made to match.
            BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
            PixmapIO.writePNG(Gdx.files.local(SCREENSHOT_FILE), pixmap);
            return true;
        } catch (GdxRuntimeException e) {
            Gdx.app.error("GameUtils", "screenshot failed", e);
            return false;
        } finally {
            // Disposed whether or not the write worked, so the pixmap's native memory is always
            // freed.
            pixmap.dispose();
        }
    }
}
