package com.garvadex.tapontiles;

/**
 * Screens that MainGame.showScreen can open.
 */
public enum ScreenType {
    MainMenuScreen,
    /**
     * Opens a GameScreen in the mode passed to showScreen.
     */
    PlayScreen
}
