/*
 * Sets the game's size in units from the window, builds the world, its input handler and its
 * renderer, and each frame steps the world and then draws it, passing the total time this screen
 * has run.
 */
package com.dm1.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.dm1.GameWorld.GameRenderer;
import com.dm1.GameWorld.GameWorld;
import com.dm1.ZRHelpers.IActivityRequestHandler;
import com.dm1.ZRHelpers.InputHandler;
import com.dm1.ZRHelpers.SFEngine;

/**
 * Joins the world, the input handler and the renderer, and runs them every frame.
 */
public class GameScreen extends ScreenAdapter {

    private GameWorld world;
    private GameRenderer renderer;
    private float runTime = 0;

    public GameScreen(IActivityRequestHandler handler) {
        // The game is 136 units wide; its height follows the window's aspect (204 in 408 x 612).
        SFEngine.screenWidth = Gdx.graphics.getWidth();
        SFEngine.screenHeight = Gdx.graphics.getHeight();
        SFEngine.gameWidth = 136;
        // The division runs in float and the cast drops any fraction, so a window whose aspect
        // gives no whole number of units is rounded down.
        SFEngine.gameHeight = (int) (SFEngine.screenHeight / (SFEngine.screenWidth / (float) SFEngine.gameWidth));

        // The world takes the height first and the width second, as the renderer does below.
        world = new GameWorld(SFEngine.gameHeight, SFEngine.gameWidth);
        // The renderer reads its buttons from this processor, so it is set first.
        Gdx.input.setInputProcessor(new InputHandler(world,
                SFEngine.screenWidth / (float) SFEngine.gameWidth,
                SFEngine.screenHeight / (float) SFEngine.gameHeight));
        renderer = new GameRenderer(world, SFEngine.gameHeight, SFEngine.gameWidth, handler);
        // The world and the renderer each hold the other, so this link can only be made once both
        // exist.
        world.setRenderer(renderer);
    }

    @Override
    public void render(float delta) {
        runTime += delta;
        // The world steps before the draw, so each frame shows the state after this step.
        world.update(delta);
        renderer.render(delta, runTime);
    }
}
