/*
 * Stores a GameWorld reference, the play height and width, and a zombie list that starts empty;
 * update takes the frame delta and leaves all of them unchanged.
 */
package com.dm1.GameObjects;

import com.dm1.GameWorld.GameWorld;

import java.util.ArrayList;

public class ZombieHandler {

    private ArrayList<Zombie> zombies = new ArrayList<Zombie>();
    private int gameHeight, gameWidth;
    private GameWorld gameWorld;

    public ZombieHandler(GameWorld gameWorld, int gameHeight, int gameWidth){
        this.gameHeight = gameHeight;
        this.gameWidth = gameWidth;
        this.gameWorld = gameWorld;
    }

    public void update(float delta) {

    }
}
