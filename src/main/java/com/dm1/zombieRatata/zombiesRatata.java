/*
 * Starts the libGDX game: create hides ads through the platform handler, loads assets, resets
 * SFEngine and shows the splash screen, while resume reloads assets and dispose frees them.
 */
package com.dm1.zombieRatata;

import com.badlogic.gdx.Game;
import com.dm1.Screens.SplashScreen;
import com.dm1.ZRHelpers.AssetLoader;
import com.dm1.ZRHelpers.IActivityRequestHandler;
import com.dm1.ZRHelpers.SFEngine;

public class zombiesRatata extends Game {

    private IActivityRequestHandler myRequestHandler;

    public zombiesRatata(IActivityRequestHandler handler) {
        this.myRequestHandler = handler;
    }

    @Override
    public void create() {
        myRequestHandler.showAds(false);
        // Assets and default values must be ready before the splash screen is built with this game
        // and handler.
        AssetLoader.load();
        SFEngine.setDefaultValues();
        setScreen(new SplashScreen(this, myRequestHandler));
        System.out.println("create method called");
    }

    @Override
    public void dispose() {
        super.dispose();
        AssetLoader.dispose();
    }

    @Override
    public void resume() {
        AssetLoader.load();
        System.out.println("resume method called ");
    }
}
