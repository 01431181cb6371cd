/*
 * Picks which set of virtual sizes GadtGame fits to the screen.
 */
package com.garvadex.core;

public enum Orientation {
    LANDSCAPE,
    PORTRAIT
}
