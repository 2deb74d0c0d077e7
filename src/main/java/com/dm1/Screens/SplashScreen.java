/*
 * Clears the window to white and draws the logo scaled to the window's width each frame. Once the
 * run time passes SHOW_TIME seconds, it swaps in a GameScreen built with the same ad request
 * handler.
 */
package com.dm1.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dm1.ZRHelpers.AssetLoader;
import com.dm1.ZRHelpers.IActivityRequestHandler;
import com.dm1.zombieRatata.zombiesRatata;

/**
 * Shows the logo for a moment, then hands on to the game screen.
 */
public class SplashScreen extends ScreenAdapter {

    /**
     * This is in seconds. At the 1/60 s frames of the desktop and test setup, it is about 90
     * frames.
     */
    private static final float SHOW_TIME = 1.5f;

    private zombiesRatata game;
    private IActivityRequestHandler myRequestHandler;
    private SpriteBatch batcher;
    private float runTime = 0;

    public SplashScreen(zombiesRatata game, IActivityRequestHandler handler) {
        this.game = game;
        this.myRequestHandler = handler;
    }

    @Override
    public void show() {
        // The batch lives from show to hide, where it is disposed.
        batcher = new SpriteBatch();
    }

    @Override
    public void render(float delta) {
        runTime += delta;
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The logo keeps its aspect across the window's width, centred on the height.
        float width = Gdx.graphics.getWidth();
        // For example, a 200 x 100 region in a 408-pixel-wide window gives a height of 204, drawn
        // at y (612 - 204) / 2 = 204.
        float height = width * AssetLoader.logo.getRegionHeight() / AssetLoader.logo.getRegionWidth();
        batcher.begin();
        batcher.draw(AssetLoader.logo, 0, (Gdx.graphics.getHeight() - height) / 2, width, height);
        batcher.end();

        // The check follows the draw, so the frame that passes the time still shows the logo.
        if (runTime > SHOW_TIME)
            game.setScreen(new GameScreen(myRequestHandler));
    }

    @Override
    public void hide() {
        batcher.dispose();
    }
}
