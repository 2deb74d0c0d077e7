/*
 * Starts the game in a 408 x 612 desktop window capped at 60 frames a second, giving it a request
 * handler for ads.
 */
package com.dm1.zombieRatata.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dm1.zombieRatata.zombiesRatata;

public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Zombie Fry");
        // The game's units follow the window size read at start, so it keeps that size.
        config.setWindowedMode(408, 612);
        config.setResizable(false);
        // The game advances a step a frame, so frames are held to 60 a second.
        config.setForegroundFPS(60);
        // 408 x 612 gives 3 pixels a game unit, so the game is 136 by 204 units.
        new Lwjgl3Application(new zombiesRatata(new AdServiceStandIn()), config);
    }
}
