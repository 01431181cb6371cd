package com.garvadex.screen;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.Timer;
import com.garvadex.callback.Callback;
import com.garvadex.tapontiles.GameServices;
import com.garvadex.tapontiles.MainGame;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;

/**
 * Runs the game on libGDX's headless files with a mocked GL, audio and a 480x800 screen, and
 * drives it the way a player would: touches in screen coordinates, key presses and renders. The
 * test's thread is the render thread: what the game posts to it runs before each render and check.
 */
public final class GameHarness {
    /** The mocked sound of each loaded file, by its path. */
    public static final Map<String, Sound> SOUNDS = new HashMap<>();
    /**
     * What the game posts is queued here and run on the test thread by runPosted.
     */
    private static final Queue<Runnable> POSTED = new ConcurrentLinkedQueue<>();
    public static Application app;
    public static Graphics graphics;
    public static HeadlessPreferences prefs;
    public static FileHandle prefsFile;

    private GameHarness() {
    }

    private static void init() {
        // Set up once per JVM; later games reuse the mocks, and createGame resets their state.
        if (app != null) {
            return;
        }
        // Natives are needed by libGDX classes such as Pixmap, even with GL mocked.
        GdxNativesLoader.load();
        Gdx.files = new HeadlessFiles();
        // A new file per run, named by nanoTime, so no settings carry over between runs; it is
        // deleted when the JVM exits.
        prefsFile = Gdx.files.absolute(new File(System.getProperty("java.io.tmpdir"), "garvadex-test-prefs-" + System.nanoTime()).getPath());
        prefsFile.file().deleteOnExit();
        prefs = new HeadlessPreferences(prefsFile);
        app = mock(Application.class);
        // Every preferences name gets the same store, so the game's settings all land in
        // prefsFile.
        when(app.getPreferences(anyString())).thenReturn(prefs);
        when(app.getType()).thenReturn(Application.ApplicationType.HeadlessDesktop);
        // Posted runnables are only queued, so they run on the test thread at the next runPosted.
        doAnswer(call -> POSTED.add(call.getArgument(0))).when(app).postRunnable(any());
        Gdx.app = app;
        Audio audio = mock(Audio.class);
        // Every new sound gets its own mock, kept by path, so tests can check its play and stop
        // calls.
        when(audio.newSound(any())).thenAnswer(call -> {
            Sound sound = mock(Sound.class);
            SOUNDS.put(((FileHandle) call.getArgument(0)).path(), sound);
            return sound;
        });
        Gdx.audio = audio;
        graphics = mock(Graphics.class);
        Gdx.graphics = graphics;
        Gdx.input = mock(Input.class);
        GL20 gl = mock(GL20.class);
        // Non-zero handles let shader and program creation look successful.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Reports every shader as compiled by writing 1 into the first slot of the buffer.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(call -> {
            IntBuffer status = call.getArgument(2);
            // Link status 1 marks the program as linked; every other query reads 0, so it has no
            // attributes or uniforms.
            status.put(0, (int) call.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = gl;
        Gdx.gl20 = gl;
    }

    /**
     * Starts a game and renders it until the load screen has handed over to the menu.
     */
    public static MainGame startGame(FakeServices services) {
        MainGame game = createGame(services);
        // Posted tasks run before each check, and each check renders one frame until the menu is
        // showing.
        await(() -> {
            game.render();
            return game.getScreen() instanceof MenuScreen;
        });
        return game;
    }

    /**
     * Creates the game on a 480x800 screen with fresh settings, as the launcher does.
     */
    public static MainGame createGame(FakeServices services) {
        init();
        resizeScreen(480, 800);
        // Cleared and flushed, so each game starts from the defaults: sound on and no bests.
        prefs.clear();
        prefs.flush();
        // Timer tasks left by an earlier game would otherwise fire into this one.
        Timer.instance().clear();
        POSTED.clear();
        // Calls to the shared mocks are reset, so a test's checks see only its own game.
        clearInvocations(app);
        for (Sound sound : SOUNDS.values()) {
            clearInvocations(sound);
        }
        MainGame game = new MainGame(services);
        game.create();
        return game;
    }

    public static void resizeScreen(int width, int height) {
        // The game reads this size on create; calling this again before a resize changes what it
        // sees next.
        when(graphics.getWidth()).thenReturn(width);
        when(graphics.getHeight()).thenReturn(height);
    }

    /**
     * A touch down and up at a screen point (origin top-left), through the screen's input.
     */
    public static void tap(MainGame game, int x, int y) {
        BaseScreen screen = (BaseScreen) game.getScreen();
        // Goes through the multiplexer, so the stage sees the touch before the screen, as on a
        // device.
        screen.inputMultiplexer.touchDown(x, y, 0, 0);
        screen.inputMultiplexer.touchUp(x, y, 0, 0);
    }

    /**
     * Taps a world point of the 480x800 world, whose y grows upwards.
     */
    public static void tapWorld(MainGame game, float x, float y) {
        // Screen y grows downward, so world y 100 becomes screen y 700; this holds only for an
        // 800-high screen.
        tap(game, (int) x, (int) (800 - y));
    }

    public static void pressKey(MainGame game, int keycode) {
        ((BaseScreen) game.getScreen()).inputMultiplexer.keyDown(keycode);
    }

    public static void render(MainGame game, float seconds, float step) {
        // Renders about seconds/step frames, for example ten for 1 s at 0.1, with posted tasks run
        // before each one.
        for (float t = 0; t < seconds; t += step) {
            runPosted();
            game.getScreen().render(step);
        }
    }

    private static void runPosted() {
        for (Runnable task = POSTED.poll(); task != null; task = POSTED.poll()) {
            task.run();
        }
    }

    /**
     * Waits, running what the game posts and checking every 10 ms, until the condition holds;
     * fails after five seconds.
     */
    public static void await(BooleanSupplier condition) {
        // Five seconds from now; the condition is checked at least once, even after that.
        long end = System.currentTimeMillis() + 5000;
        runPosted();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            runPosted();
        }
    }

    /**
     * The platform services as a test sees them: each call is noted, and the answers are set by
     * the test.
     */
    public static final class FakeServices implements GameServices {
        /**
         * Synchronized and volatile, since services may be called from threads other than the
         * test's.
         */
        public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        public volatile boolean adReady;
        public volatile boolean musicOn;
        public volatile boolean upgraded;
        public volatile Callback interstitial;

        @Override
        public boolean isAdReady() {
            return adReady;
        }

        @Override
        public void recordScore(long score, int mode) {
            calls.add("recordScore " + score + " " + mode);
        }

        @Override
        public boolean isMusicOn() {
            return musicOn;
        }

        @Override
        public void playMusic(int mode) {
            calls.add("playMusic " + mode);
        }

        @Override
        public void stopMusic() {
            calls.add("stopMusic");
        }

        @Override
        public void pauseMusic() {
            calls.add("pauseMusic");
        }

        @Override
        public void setAdsVisible(boolean visible) {
            calls.add("banner " + visible);
        }

        @Override
        public void showUpgradePrompt(Callback callback) {
            calls.add("upgradePrompt");
            // Answers at once with the upgraded flag.
            callback.onResult(upgraded);
        }

        @Override
        public void showExitToast() {
            calls.add("toast");
        }

        /** Keeps the interstitial open: the test closes it by running the callback. */
        @Override
        public void showInterstitial(Callback callback) {
            calls.add("interstitial");
            // Kept, so the test decides when the interstitial closes.
            interstitial = callback;
        }

        @Override
        public void shareScreenshot() {
            calls.add("share");
        }
    }
}
