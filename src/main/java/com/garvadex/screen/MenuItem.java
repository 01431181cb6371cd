package com.garvadex.screen;

/**
 * Menu buttons; MenuScreen uses each constant's ordinal as the button's array index and to work
 * out its position.
 */
public enum MenuItem {
    Leaderboard, Sounds, Double, Funny, Zen, Arcade, Classic
}
