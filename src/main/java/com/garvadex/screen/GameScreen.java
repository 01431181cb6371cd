/*
 * Runs one play screen of a tile game in one of five modes and owns the rows, score bar and result
 * overlay, which setup builds and reset rebuilds. Each row carries a TileCallback and a
 * TileFailCallback, and these move state from READY to PLAYING to DONE. render scrolls the rows in
 * the two fail modes and drives the timed and survive clocks. Every run ends in finish, which
 * stores a new best for the mode, shows the overlay and schedules IdleAdTimer.
 */
package com.garvadex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.garvadex.manager.AudioManager;
import com.garvadex.manager.GameUtils;
import com.garvadex.manager.SongSequencer;
import com.garvadex.game.BlinkMessage;
import com.garvadex.game.LaneBoard;
import com.garvadex.game.ResultPanel;
import com.garvadex.game.ScoreBar;
import com.garvadex.tapontiles.MainGame;
import com.garvadex.tapontiles.ScreenType;

import java.util.Random;
import com.badlogic.gdx.utils.Timer;

public final class GameScreen extends BaseScreen
{
    /**
     * Mode ids are passed on to LaneBoard, ScoreBar, ResultPanel and the best-score prefs;
     * MODE_FAIL and MODE_FAIL_ALT share the scrolling code but stop speeding up at different
     * speeds.
     */
    public static int MODE_TIMED = 0;
    public static int MODE_FAIL = 1;
    public static int MODE_SURVIVE = 2;
    public static int MODE_PUZZLE = 3;
    public static int MODE_FAIL_ALT = 4;

    public static int STATE_READY = 0;
    public static int STATE_PLAYING = 1;
    public static int STATE_DONE = 2;
    public static int STATE_IDLE = 3;

    public static String COLOR_CODE = "684572";


    int mode; //game mode

    int state; //game state
    /**
     * There are tileCount rows, and row i's array index is also the index its callbacks carry.
     */
    LaneBoard[] tiles; //tile rows
    ScoreBar progressBar; //progress bar actor



    ResultPanel overlay; //result overlay

    /**
     * Each is a quarter of the viewport; TouchHandler divides world coordinates by these to find a
     * puzzle cell.
     */
    float tileHeight, tileWidth;
    SongSequencer sequencer; //note sequencer
    /**
     * In fail modes this is the time for one full scroll cycle; it starts at 2000 and render
     * lowers it by 0.4 per frame until it is about 1250 (MODE_FAIL) or 1500 (MODE_FAIL_ALT).
     */
    float speed; //game speed


    long startTime; //start time of the run
    /**
     * Rewritten by RandomTileAction on every reveal, 100 to 449 ms; the pause after that reveal
     * reads it.
     */
    int delay; //delay between puzzle reveals in ms

    long createdAt; //time object was created



    float elapsed = 0;
    /**
     * Counts accepted picks in timed and survive modes; (pickIndex + 1) % tileCount is the row
     * that must be hit next, e.g. 0 picks expects row 1 and 4 picks expects row 0.
     */
    int pickIndex = 0;


    /**
     * The timed run ends when pickIndex reaches this value, and the bar fill is pickIndex /
     * targetCount.
     */
    int targetCount = 40;
    /**
     * The survive run lasts this many ms; the tick warning starts at 17000.
     */
    long timeLimit = 20000;

    boolean warningScheduled = false; //end warning flag

    Random random;
    int tileCount;

    //background color
    Color background;

    /**
     * While this is true, TouchHandler drops touches in every mode except MODE_FAIL and puzzle
     * play.
     */
    boolean inputLocked;
    InputProcessor inputProcessor;

    /**
     * Get instance.
     * @param game    game object.
     * @param mode  game mode.
     */
    public GameScreen(MainGame game, int mode)
    {
        super(game);
        this.tileCount = 5;
        this.random = new Random();
        this.background = GameUtils.parseColor(COLOR_CODE);
        this.inputLocked = false;
        this.inputProcessor = new TouchHandler(this);
        //reset game variables
        this.setup(mode);

        // The handler is registered here rather than in setup, so reset does not add a second one.
        this.inputMultiplexer.addProcessor(this.inputProcessor);

        this.createdAt = System.currentTimeMillis();
    }

    /**
     * Create the tiles.
     * @param newMode   game mode
     */
    private void setup(int newMode)
    {
        // Resets every per-run counter; the constructor and reset both call setup, and reset must
        // detach the old actors first.
        this.warningScheduled = false;
        this.delay = 500;
        this.startTime = 0;
        this.elapsed = 0;
        this.pickIndex = 0;
        this.speed = 2000;

        //initialize game state
        this.state = STATE_READY;
        this.sequencer = new SongSequencer();
        this.tileWidth = this.game.getViewport().getWidth()/4;
        this.tileHeight = this.game.getViewport().getHeight()/4;
        this.mode = newMode;
        this.tiles = new LaneBoard[this.tileCount];

        //create tiles and add click handlers to them
        for(int i=0; i < this.tileCount; i++)
        {
            //create new row
            this.tiles[i] = new LaneBoard(this.tileWidth,this.tileHeight, i);
            this.tiles[i].setPosition(0,this.tileHeight*i);

            //set start state of row
            if(this.mode == MODE_PUZZLE)
            {
                // Puzzle starts with only row 1 playable; the other modes start with row 0
                // cleared, row 1 as the single start pick and rows 2 to 4 as targets.
                if(i == 1) this.tiles[i].resetToSingle();
                else this.tiles[i].setState(LaneBoard.STATE_LOCKED);
            }
            else
            {
                if (i == 1) this.tiles[i].setState(LaneBoard.STATE_SINGLE);
                else if (i == 0) this.tiles[i].setState(LaneBoard.STATE_CLEAR);
                else this.tiles[i].setState(LaneBoard.STATE_TARGET);
            }

            // TileCallback handles accepted picks for row i, and TileFailCallback ends the run on
            // a failure.
            this.tiles[i].clickHandler = new TileCallback(this, i);
            this.tiles[i].counterHandler = new TileFailCallback(this, i);
        }

        //add tiles as actors
        for(int i=0; i < this.tileCount; i++) this.addActor(this.tiles[i]);

        //initialize progress bar
        this.progressBar = new ScoreBar((int)this.game.getViewport().getWidth(), (int)this.game.getViewport().getHeight(), mode);
        this.addActor(this.progressBar);

        this.overlay = new ResultPanel(this.game.getViewport().getWidth(), this.game.getViewport().getHeight(), mode);

        this.overlay.exitHandler = new MenuCallback(this);
        this.overlay.againHandler = new RestartCallback(this);

        this.overlay.shareHandler = new ShareCallback(this);
        this.overlay.topScoreHandler = new MusicSyncCallback(this);

        //add result overlay
        this.addActor(this.overlay);
    }

    /**
     * Reset game mode. Restarts/starts game.
     */
    public final void reset()
    {
        //remove child actors
        for(int i=0; i < this.tileCount; i++) this.tiles[i].remove();
        // Detaching the old actors keeps setup's new rows, bar and overlay from being added beside
        // the previous run's; mode is kept and inputLocked is left unchanged.
        if(this.progressBar != null) this.progressBar.remove();
        if(this.overlay != null) this.overlay.remove();

        this.setup(this.mode);
    }

    /**
     * Finish current mode run.
     * @param outcome   goal outcome: 0 and 1 = failed runs, 2 = completed
     */
    public final void finish(int outcome)
    {
        long best = AudioManager.getInstance().getPrefs().getBestScore(this.mode, this.game);
        long last = this.progressBar.getScore();

        // Timed mode keeps the lowest time and the other modes keep the highest score; a tie
        // leaves the stored best unchanged.
        if(this.mode == MODE_TIMED)
        {
            // Outcomes 0 and 1 are failed timed runs, so their time never becomes a best.
            if(last < best && outcome == 2)
            {
                best = last;
                AudioManager.getInstance().getPrefs().setBestScore(this.mode, last, this.game);
            }
        }
        else
        {
            if(last > best)
            {
                best = last;
                AudioManager.getInstance().getPrefs().setBestScore(this.mode, last, this.game);
            }
        }

        // A best of exactly 2,000,000 becomes 0, so it is not submitted below and the overlay
        // receives 0 as the best.
        if(best == 2000*1000) best = 0;

        //submit best score to the services
        if(this.game.services.isAdReady() && best != 0)
        {
            this.game.services.recordScore(best, this.mode);
        }

        // Best is the value after the update above, so a new record shows the same number twice.
        this.overlay.show(outcome, last, best);

        this.game.setAdsVisible(true);

        // libGDX's timer runs the task on the render thread.
        Timer.schedule(new IdleAdTimer(this), 0.3f);
    }

    @Override
    public final void render(float delta)
    {
        Gdx.gl.glClearColor(this.background.r,
                this.background.g,
                this.background.b,
                this.background.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        super.render(delta);

        if(this.mode == MODE_FAIL || this.mode == MODE_FAIL_ALT)
        {
            if (this.state == STATE_PLAYING)
            {
                this.elapsed += delta;
                int time = (int) (this.elapsed * 1000);

                //increase game play speed
                if((this.mode == MODE_FAIL && this.speed > 1250) || (this.mode == MODE_FAIL_ALT && this.speed > 1500)) this.speed -= 0.4f;

                // sync is a fifth of the cycle and row i is offset by (4 - i) * sync, which spaces
                // the rows evenly: at speed 2000, sync is 400, row 0 gets 1600 and row 4 gets 0.
                float sync = this.speed / 5f;
                for(int i=0; i < this.tileCount; i++)
                {
                    float delay = (4 - i) * sync;
                    // The position is run time plus offset, wrapped to one cycle and divided by
                    // speed, which gives a value in [0, 1); at time 500, row 0 gets (1600 + 500) %
                    // 2000 = 100, so 0.05.
                    this.tiles[i].scroll(((delay + time) % this.speed) / this.speed, this.mode);
                }
            }
        }

        if(this.state == STATE_PLAYING)
        {
            if (this.mode == MODE_TIMED)
            {
                //update progress bar stats
                long elapsed = System.currentTimeMillis() - this.startTime;
                this.progressBar.setScore(elapsed);
            }
            else if (this.mode == MODE_SURVIVE)
            {
                //update progress bar stats
                long elapsed = System.currentTimeMillis() - this.startTime;
                // The fill runs from 0 to 1 over timeLimit, e.g. 5000 of 20000 ms gives 0.25.
                this.progressBar.setFill(elapsed/(float)this.timeLimit);

                if (elapsed >= this.timeLimit)
                {
                    // DONE stops this branch on later frames, so the timeout task and the alarm
                    // are added only once.
                    this.state = STATE_DONE;
                    Timer.schedule(new TimeOutTask(this), 1);

                    //show alarm
                    this.addActor(new BlinkMessage((int)this.game.getViewport().getWidth(), (int)this.game.getViewport().getHeight()));
                }

                //set-up three second warning
                if (elapsed >= this.timeLimit - (3*1000) && !this.warningScheduled)
                {
                    // One TickAction is queued three times with one-second gaps, so ticks sound at
                    // about 17, 18 and 19 s of a 20 s run.
                    TickAction action = new TickAction(this);
                    this.addAction(Actions.sequence(action,
                                Actions.delay(1f), action,
                                Actions.delay(1f), action));
                    this.progressBar.flashBar();
                    this.warningScheduled = true;
                }
            }
        }

        this.overlay.animate(delta);
    }

    public final void setState(int newState)
    {
        this.state = newState;
    }

    @Override
    public final void dispose()
    {
        super.dispose();
    }

    @Override
    public final boolean keyDown(int keycode)
    {
        // Returning false leaves the key unmarked as handled.
        if (keycode == Input.Keys.BACK)
        {
            AudioManager.getInstance().getMusicManager().stop();
            this.game.showScreen(ScreenType.MainMenuScreen, -1);
        }

        return false;
    }
}
