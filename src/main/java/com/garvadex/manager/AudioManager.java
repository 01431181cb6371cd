package com.garvadex.manager;

import com.badlogic.gdx.Gdx;
import com.garvadex.asset.GameAssets;
import com.garvadex.util.SoundEffect;

/**
 * Holds the game's assets and settings, and plays its sounds while the sound setting is on.
 */
public final class AudioManager {
    private static AudioManager instance;

    private final GameAssets sounds = new GameAssets();
    private GamePrefs prefs;

    private AudioManager() {
    }

    /**
     * Synchronized, so two threads asking at once still end up sharing one instance.
     */
    public static synchronized AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    public GameAssets getSounds() {
        return sounds;
    }

    /**
     * Read on first use, since the preferences need the running application.
     */
    public synchronized GamePrefs getPrefs() {
        if (prefs == null) {
            prefs = new GamePrefs(Gdx.app.getPreferences("com.garvadex.settings"));
        }
        return prefs;
    }

    /**
     * The sounds are all the music the game plays itself, so this manager stops them too.
     */
    public AudioManager getMusicManager() {
        return this;
    }

    public void playSound(SoundEffect effect) {
        if (getPrefs().isSoundOn()) {
            // The setting is read on every play, so turning sound off takes effect at the next
            // sound.
            sounds.getSound(effect.getPath()).play();
        }
    }

    /**
     * Stops every loaded sound that is still playing.
     */
    public void stop() {
        for (SoundEffect effect : SoundEffect.values()) {
            // Sounds not loaded yet are skipped, so stop can run before loading has finished.
            if (sounds.getManager().isLoaded(effect.getPath())) {
                sounds.getSound(effect.getPath()).stop();
            }
        }
    }
}
