/*
 * Drives the whole game through the test harness to check the load screen, each menu key, the back
 * key in the menu and a resized window. Each test starts its own game and then taps window pixels.
 * It checks the current screen, the mocked sounds, the stored preferences and the ordered list of
 * platform requests that FakeServices records in `calls`. The sound mocks in `SOUNDS` are static
 * and shared, so their recorded invocations are cleared before any note is counted.
 */
package com.garvadex.screen;

import static com.garvadex.screen.GameHarness.SOUNDS;
import static com.garvadex.screen.GameHarness.await;
import static com.garvadex.screen.GameHarness.startGame;
import static com.garvadex.screen.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.garvadex.asset.GameAssets;
import com.garvadex.game.Probe;
import com.garvadex.manager.AudioManager;
import com.garvadex.tapontiles.MainGame;
import com.garvadex.tapontiles.ScreenType;
import com.garvadex.util.SoundEffect;

import org.junit.Test;

/**
 * The load screen, the menu's keys, the back key in the menu and a resized window.
 */
public class MenuTest {
    /**
     * JUnit 4 makes a new instance for each test method, so this recorder's `calls` list and its
     * flags start fresh in every test.
     */
    private final GameHarness.FakeServices services = new GameHarness.FakeServices();

    /**
     * Sums every recorded call, not only `play`, on the mocks of the first 26 `SoundEffect` paths,
     * so callers clear the mocks first for the count to cover just one tap.
     */
    private static int notesPlayed() {
        int played = 0;
        for (int i = 0; i < 26; i++) {
            played += mockingDetails(SOUNDS.get(SoundEffect.values()[i].getPath())).getInvocations().size();
        }
        return played;
    }

    /**
     * Clears only recorded calls and keeps any stubbing, so the same mocks go on working across
     * taps and tests.
     */
    private static void clearSounds() {
        for (Sound sound : SOUNDS.values()) {
            clearInvocations(sound);
        }
    }

    @Test
    public void loadScreenShowsTheLogoUntilAssetsAreLoadedThenTheMenu() {
        // Taken before the game is built, so the check below spans the whole load phase, which
        // must last at least 1500 ms.
        long start = System.currentTimeMillis();
        MainGame game = GameHarness.createGame(services);
        assertTrue(game.getScreen() instanceof LoadScreen);
        // Each poll renders one frame, and the loading moves on only through these render calls.
        await(() -> {
            game.render();
            return game.getScreen() instanceof MenuScreen;
        });
        assertTrue(System.currentTimeMillis() - start >= 1500);
        assertTrue(AudioManager.getInstance().getSounds().getManager().isLoaded("fonts/ar_essence_100.fnt"));
        // Seven buttons means the menu finished building all its keys.
        assertEquals(7, ((MenuScreen) game.getScreen()).menuButtons.length);
    }

    @Test
    public void eachModeKeyPlaysANoteAndOpensItsMode() {
        MainGame game = startGame(services);
        // Each entry holds the window x, the window y (measured downward) and the mode that key
        // must open.
        int[][] keys = {{120, 133, GameScreen.MODE_TIMED}, {360, 133, GameScreen.MODE_FAIL}, {120, 400, GameScreen.MODE_SURVIVE},
                {360, 400, GameScreen.MODE_PUZZLE}, {120, 667, GameScreen.MODE_FAIL_ALT}};
        for (int[] key : keys) {
            clearSounds();
            tap(game, key[0], key[1]);
            // Exactly one note per key; a second sound, or none, fails here because the mocks were
            // cleared just before.
            assertEquals(1, notesPlayed());
            assertEquals(key[2], ((GameScreen) game.getScreen()).mode);
            // `Gdx.input` is a mock, so this proves the new screen routed input to its own
            // multiplexer.
            verify(Gdx.input).setInputProcessor(((GameScreen) game.getScreen()).inputMultiplexer);
            // Returns to the menu so that the next key is tapped from there; the mode argument is
            // -1.
            game.showScreen(ScreenType.MainMenuScreen, -1);
        }
    }

    @Test
    public void soundsKeyFlipsAndStoresTheSettingAndSilencesNotes() {
        MainGame game = startGame(services);
        MenuScreen menu = (MenuScreen) game.getScreen();
        // This spot is the Sounds key, as the icon check below confirms.
        tap(game, 360, 600);
        assertFalse(AudioManager.getInstance().getPrefs().isSoundOn());
        // Reads the preferences file again instead of the in-memory setting, so the flip must have
        // been written; the default of true makes a missing key fail.
        assertFalse(new HeadlessPreferences(GameHarness.prefsFile).getBoolean("soundOn", true));
        assertTrue(Probe.showsIcon(menu.menuButtons[MenuItem.Sounds.ordinal()], GameAssets.musicOff));
        clearSounds();
        // The leaderboard key plays a note when sounds are on, so it serves to check the
        // silencing.
        tap(game, 360, 734);
        assertEquals(0, notesPlayed());

        tap(game, 360, 600);
        assertTrue(AudioManager.getInstance().getPrefs().isSoundOn());
        assertTrue(Probe.showsIcon(menu.menuButtons[MenuItem.Sounds.ordinal()], GameAssets.music));
        clearSounds();
        tap(game, 360, 734);
        assertEquals(1, notesPlayed());
    }

    @Test
    public void leaderboardKeyPausesMusicWhenOnAndStopsItWhenOff() {
        // The menu asks the services whether music is on at each tap: on leads to a pause, off
        // leads to a stop.
        MainGame game = startGame(services);
        services.musicOn = true;
        tap(game, 360, 734);
        services.musicOn = false;
        tap(game, 360, 734);
        assertEquals("[pauseMusic, stopMusic]", services.calls.toString());
    }

    @Test
    public void backKeyInTheMenuShowsAToastThenQuitsOnASecondPressWithinASecond() {
        MainGame game = startGame(services);
        MenuScreen menu = (MenuScreen) game.getScreen();
        // A first press only asks for the toast and never exits.
        GameHarness.pressKey(game, Input.Keys.BACK);
        assertEquals("[toast]", services.calls.toString());
        // A second press later than one second only repeats the toast.
        menu.lastBackPress -= 1100;
        GameHarness.pressKey(game, Input.Keys.BACK);
        assertEquals("[toast, toast]", services.calls.toString());
        verify(GameHarness.app, never()).exit();

        // This press follows the previous one within a second, so the upgrade prompt is the third
        // recorded call.
        GameHarness.pressKey(game, Input.Keys.BACK);
        assertEquals("upgradePrompt", services.calls.get(2));
        // Unpaid, it quits at once or after an interstitial.
        verify(GameHarness.app, times(services.calls.contains("interstitial") ? 0 : 1)).exit();
    }

    @Test
    public void quitPromptQuitsAtOnceWhenUpgradedAndShowsAnInterstitialOneTimeInThreeOtherwise() {
        MainGame game = startGame(services);
        // Built straight on the menu, so its result can be driven without the prompt; `true` means
        // upgraded and must exit once.
        QuitCallback quit = new QuitCallback((MenuScreen) game.getScreen());
        quit.onResult(true);
        verify(GameHarness.app, times(1)).exit();
        int interstitials = 0;
        // With a one-in-three chance, 90 tries should give about 30 interstitials; the open bounds
        // 10 to 50 leave room for randomness.
        for (int i = 0; i < 90; i++) {
            services.calls.clear();
            // Resets the exit count so each try is verified on its own.
            clearInvocations(GameHarness.app);
            quit.onResult(false);
            boolean ad = services.calls.contains("interstitial");
            verify(GameHarness.app, times(ad ? 0 : 1)).exit();
            interstitials += ad ? 1 : 0;
        }
        assertTrue(interstitials > 10 && interstitials < 50);
    }

    @Test
    public void resizeRefitsTheWorldAndTouchesStillLandOnTheirTile() {
        MainGame game = startGame(services);
        // The harness and the game are both told the new size, so taps and the viewport agree on
        // 600x900.
        GameHarness.resizeScreen(600, 900);
        game.resize(600, 900);
        // With the world height held at 800, a 600x900 window gives a width of 800 × 600 / 900 =
        // 533.33, and the camera centre is at half of each (266.67, 400).
        assertEquals(533.33f, game.getViewport().getWidth(), 0.01f);
        assertEquals(800, game.getViewport().getHeight(), 0.01f);
        assertEquals(266.67f, game.getCamera().position.x, 0.01f);
        assertEquals(400, game.getCamera().position.y, 0.01f);
        assertEquals(533.33f, game.getCamera().viewportWidth, 0.01f);

        // The Classic key at world (120, 667), seen at 600/533 of its size.
        tap(game, 135, 150);
        GameScreen screen = (GameScreen) game.getScreen();
        // Lane of the start tile in row 1.
        int lane = Probe.targets(screen.tiles[1]).get(0);
        // Four lanes across 600 pixels are 150 pixels each; y 562 maps to world 800 − 562 / 1.125
        // ≈ 300, the same height `tapStartTile` uses.
        tap(game, (int) (150 * (lane + 0.5f)), 562);
        // Play starts only when the start tile is hit, so this proves the scaled touch landed on
        // it.
        assertEquals(GameScreen.STATE_PLAYING, screen.state);
    }
}
