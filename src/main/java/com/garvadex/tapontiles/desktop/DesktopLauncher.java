/*
 * Desktop entry point: configures an LWJGL window and starts MainGame with DesktopServices as its
 * platform services.
 */
package com.garvadex.tapontiles.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.garvadex.tapontiles.MainGame;

/**
 * Starts the game in a 480x800 desktop window.
 */
public final class DesktopLauncher {
    private DesktopLauncher() {
    }

    public static void main(String[] args) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        // Portrait proportions, as MainGame runs in portrait.
        config.width = 480;
        config.height = 800;
        new LwjglApplication(new MainGame(new DesktopServices()), config);
    }
}
