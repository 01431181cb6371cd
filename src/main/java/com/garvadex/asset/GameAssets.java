/*
 * Queues the game's texture atlas, sounds and four bitmap fonts on the inherited AssetManager,
 * then copies atlas regions and fonts into static fields that screens and widgets read directly.
 * The calls must come in order: loadAssets queues, the manager's update is pumped until it reports
 * completion (LoadScreen does this each frame), and only then may loadRegions read the results.
 * Sounds stay in the manager and are fetched by path through getSound. Because the fields are
 * static, every instance shares them, and each loadRegions call overwrites what an earlier one
 * stored.
 */
package com.garvadex.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

public final class GameAssets extends Assets implements Disposable {

    /**
     * Static so that screens and widgets read them without a reference to this object; they stay
     * null until loadRegions has run.
     */
    public static TextureRegion whiteTile;
    public static TextureRegion number;
    public static TextureRegion pressedTile;
    public static TextureRegion failedTile;
    public static TextureRegion belowTile;
    public static TextureRegion start;
    public static TextureRegion exit;
    public static TextureRegion again;
    public static TextureRegion timeOut;
    public static TextureRegion share;
    public static TextureRegion intro;

    public static BitmapFont font100;
    public static BitmapFont font60;
    public static BitmapFont font50;
    public static BitmapFont font35;
    /**
     * Every region below points into this atlas's textures, which the manager owns and frees on
     * dispose.
     */
    private static TextureAtlas atlas;
    public static TextureRegion arcade;
    public static TextureRegion classic;
    public static TextureRegion zen;
    public static TextureRegion funny;
    public static TextureRegion doubleMode;
    public static TextureRegion music;
    public static TextureRegion musicOff;
    public static TextureRegion leaderboard;
    public static TextureRegion topScore;
    public static TextureRegion early;
    public static TextureRegion miss;
    public static TextureRegion good;
    public static TextureRegion bad;
    public static TextureRegion perfect;
    public static TextureRegion blackKey;
    public static TextureRegion blackKeyPressed;
    public static TextureRegion whiteKey;
    public static TextureRegion whiteKeyPressed;
    public static TextureRegion soundBack;
    public static TextureRegion leaderboardBack;
    public static TextureRegion soundBackPressed;
    public static TextureRegion leaderboardBackPressed;
    public static TextureRegion background;
    public static TextureRegion progress;
    public static TextureRegion normalTile;

    /**
     * Only queues work; none of these assets can be fetched until AssetManager.update returns
     * true.
     */
    public final void loadAssets() {
        Gdx.app.log("CommonAsset", "Loading resource ...");
        manager.load("images/main.pack", TextureAtlas.class);
        manager.load("sound/failed.wav", Sound.class);
        manager.load("sound/time_tick.wav", Sound.class);
        // Queues the 26 note sounds, sound/a.ogg through sound/z.ogg; later lookups go by this
        // full path, not by array position.
        for (int i = 0; i < soundFiles.length; i++) {
            manager.load("sound/" + soundFiles[i], Sound.class);
        }
        manager.load("fonts/ar_essence_35.fnt", BitmapFont.class);
        manager.load("fonts/ar_essence_50.fnt", BitmapFont.class);
        manager.load("fonts/ar_essence_60.fnt", BitmapFont.class);
        manager.load("fonts/ar_essence_100.fnt", BitmapFont.class);
    }

    /**
     * Must run only after loading completes, because manager.get throws for an asset that is still
     * pending.
     */
    public final void loadRegions() {
        atlas = manager.get("images/main.pack", TextureAtlas.class);

        // Each atlas region is copied into a new TextureRegion, so changing a copy leaves the
        // atlas entry alone; findRegion returns null for an unknown name, and copying null fails.
        arcade = new TextureRegion(atlas.findRegion("arcade"));
        classic = new TextureRegion(atlas.findRegion("classic"));
        zen = new TextureRegion(atlas.findRegion("zen"));
        funny = new TextureRegion(atlas.findRegion("funny"));
        doubleMode = new TextureRegion(atlas.findRegion("double"));
        music = new TextureRegion(atlas.findRegion("music"));
        musicOff = new TextureRegion(atlas.findRegion("music_off"));
        leaderboard = new TextureRegion(atlas.findRegion("leaderboard"));
        background = new TextureRegion(atlas.findRegion("background"));
        progress = new TextureRegion(atlas.findRegion("progress"));
        blackKey = new TextureRegion(atlas.findRegion("black_key"));
        whiteKey = new TextureRegion(atlas.findRegion("white_key"));
        soundBack = new TextureRegion(atlas.findRegion("sound_back"));
        leaderboardBack = new TextureRegion(atlas.findRegion("leaderboard_back"));
        whiteKeyPressed = new TextureRegion(atlas.findRegion("white_key_pressed"));
        blackKeyPressed = new TextureRegion(atlas.findRegion("black_key_pressed"));
        soundBackPressed = new TextureRegion(atlas.findRegion("sound_back_pressed"));
        leaderboardBackPressed = new TextureRegion(atlas.findRegion("leaderboard_back_pressed"));

        normalTile = new TextureRegion(atlas.findRegion("normal_tile"));
        whiteTile = new TextureRegion(atlas.findRegion("white_tile"));
        failedTile = new TextureRegion(atlas.findRegion("failed_tile"));
        pressedTile = new TextureRegion(atlas.findRegion("pressed_tile"));
        belowTile = new TextureRegion(atlas.findRegion("below_tile"));
        number = new TextureRegion(atlas.findRegion("number"));
        start = new TextureRegion(atlas.findRegion("start"));
        exit = new TextureRegion(atlas.findRegion("exit"));
        again = new TextureRegion(atlas.findRegion("again"));
        share = new TextureRegion(atlas.findRegion("share"));
        topScore = new TextureRegion(atlas.findRegion("top_score"));
        timeOut = new TextureRegion(atlas.findRegion("time_out"));
        miss = new TextureRegion(atlas.findRegion("miss"));
        good = new TextureRegion(atlas.findRegion("good"));
        bad = new TextureRegion(atlas.findRegion("bad"));
        // Looked up under the atlas name "perpect"; the string must match the entry in
        // images/main.pack character for character.
        perfect = new TextureRegion(atlas.findRegion("perpect"));
        early = new TextureRegion(atlas.findRegion("early"));
        intro = new TextureRegion(atlas.findRegion("intro"));

        // These are the manager's own font instances, not copies, so they become unusable once the
        // manager is disposed.
        font100 = manager.get("fonts/ar_essence_100.fnt", BitmapFont.class);
        font60 = manager.get("fonts/ar_essence_60.fnt", BitmapFont.class);
        font50 = manager.get("fonts/ar_essence_50.fnt", BitmapFont.class);
        font35 = manager.get("fonts/ar_essence_35.fnt", BitmapFont.class);
    }

    /**
     * Instance field initialized before any method can run, so loadAssets can read it; each entry
     * is prefixed with "sound/" to form the load path.
     */
    String[] soundFiles = {"a.ogg", "b.ogg", "c.ogg", "d.ogg", "e.ogg", "f.ogg", "g.ogg", "h.ogg", "i.ogg", "j.ogg", "k.ogg", "l.ogg", "m.ogg", "n.ogg", "o.ogg", "p.ogg", "q.ogg", "r.ogg", "s.ogg", "t.ogg", "u.ogg", "v.ogg", "w.ogg", "x.ogg", "y.ogg", "z.ogg"};

    /**
     * Disposing the manager unloads the atlas, sounds and fonts; the static regions and fonts keep
     * referring to the freed resources afterwards.
     */
    @Override
    public final void dispose() {
        manager.dispose();
    }
}
