package com.garvadex.manager;

/**
 * Walks through a melody note by note and starts over when it ends.
 */
public final class SongSequencer {
    /**
     * Indexes into SoundEffect.values(), whose notes rise one scale step each.
     */
    private static final int[] MELODY = {
            7, 7, 11, 11, 12, 12, 11, 10, 10, 9, 9, 8, 8, 7,
            11, 11, 10, 10, 9, 9, 8, 11, 11, 10, 10, 9, 9, 8,
            7, 7, 11, 11, 12, 12, 11, 10, 10, 9, 9, 8, 8, 7};

    private int position = 0;

    public int nextNote() {
        int note = MELODY[position];
        // Goes back to 0 after the last of the 42 notes, so the melody repeats without end.
        position = (position + 1) % MELODY.length;
        return note;
    }
}
