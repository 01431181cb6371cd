/*
 * Wraps a libGDX AssetManager that can load textures, skins and Tiled maps from internal files,
 * and exposes it so subclasses and callers can queue and fetch assets on it. The constructor
 * registers these loaders before any load call can use them, and dispose releases the manager
 * together with everything it loaded.
 */
package com.garvadex.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;

public class Assets implements Disposable {
    final public AssetManager getManager() {
        return manager;
    }

    protected AssetManager manager;

    public Assets() {
        manager = new AssetManager();

        manager.setLoader(Texture.class,
                new TextureLoader(new InternalFileHandleResolver()));
        manager.setLoader(Skin.class,
                new SkinLoader(new InternalFileHandleResolver()));
        manager.setLoader(TiledMap.class,
                new TmxMapLoader(new InternalFileHandleResolver()));
    }

    /**
     * Fetches a sound already loaded under this path; AssetManager.get throws if the path was
     * never queued or has not finished loading.
     */
    public final Sound getSound(String sound) {
        return manager.get(sound, Sound.class);
    }

    @Override
    public void dispose() {
        manager.dispose();
    }
}
