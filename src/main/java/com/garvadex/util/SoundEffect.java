package com.garvadex.util;

/**
 * The game's sounds: first the 26 notes, sound/a.ogg to sound/z.ogg, then the two effects.
 */
public enum SoundEffect {
    A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z,
    FAILED("sound/failed.wav"),
    TICK("sound/time_tick.wav");

    private final String path;

    SoundEffect() {
        // For example C gets "sound/c.ogg"; the notes stay in A to Z order, which SongSequencer's
        // indexes rely on.
        path = "sound/" + name().toLowerCase() + ".ogg";
    }

    SoundEffect(String path) {
        this.path = path;
    }

    /**
     * The path the sound was loaded under.
     */
    public String getPath() {
        return path;
    }
}
