/*
 * Base of the game's screens: each owns a stage whose viewport stretches the game viewport's
 * fitted size over the window through the game's shared camera. render advances the stage's
 * actions and then draws it, and show routes the platform's input to a multiplexer that offers
 * each event to the stage before the screen's own InputProcessor methods, which by default handle
 * nothing. dispose frees the stage, so a screen is of no further use once disposed.
 */
package com.garvadex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.garvadex.tapontiles.MainGame;

/**
 * Screen with a stage drawn through the game's camera; its input goes to the stage first and then
 * to the screen itself.
 */
public abstract class BaseScreen implements Screen, InputProcessor {
    protected final MainGame game;
    protected final InputMultiplexer inputMultiplexer;
    /**
     * Private, so subclasses reach the stage only through addActor and addAction.
     */
    private final Stage stage;

    public BaseScreen(MainGame game) {
        this.game = game;
        // The fitted size has the screen's aspect ratio, so stretching it over the screen keeps
        // its proportions.
        stage = new Stage(new StretchViewport(game.getViewport().getFittedWidth(), game.getViewport().getFittedHeight(), game.getCamera()));
        // Order matters: an event the stage handles never reaches this screen's own input methods.
        inputMultiplexer = new InputMultiplexer(stage, this);
    }

    public final void addActor(Actor actor) {
        stage.addActor(actor);
    }

    public final void addAction(Action action) {
        stage.addAction(action);
    }

    @Override
    public void render(float delta) {
        // Actions run before drawing, so each frame shows this frame's state.
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Updating without centring leaves the shared camera where it was.
        stage.getViewport().update(width, height);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Returning false marks an event as unhandled; subclasses override only the input they
        // use.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
