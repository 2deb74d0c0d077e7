/*
 * Runs the game's state machine: it starts in MENU, ready() moves to READY, start() to RUNNING,
 * and the weapon handler's game-over flag moves a run to GAMEOVER or HIGHSCORE. update feeds each
 * frame's delta to the weapon handler in every state except READY. The score and the stored best
 * score are compared here. ready() calls the renderer, so setRenderer must be called before it.
 */
package com.dm1.GameWorld;

import com.dm1.GameObjects.WeaponHandler;
import com.dm1.GameObjects.ZombieHandler;
import com.dm1.ZRHelpers.AssetLoader;

public class GameWorld {

	private int midPointY, score = 0;
	private WeaponHandler gunHandler;
	private GameRenderer renderer;
	private ZombieHandler zombieHandler;
	private GameState currentState;

	// Enum GameState
	public enum GameState {
		READY, RUNNING, GAMEOVER, MENU, HIGHSCORE
	}

	public GameWorld(int heightY, int widthX) {
		// Integer division, so a height of 205 gives 102.
		this.midPointY = heightY / 2;
		currentState = GameState.MENU;
		gunHandler = new WeaponHandler(this, heightY, widthX);
	}

	public void update(float delta) {

		// MENU, RUNNING, GAMEOVER and HIGHSCORE all fall to the default branch, so the weapon
		// handler is updated on menu and end screens too.
		switch (currentState) {
		case READY:
			updateReady(delta);
			break;

		default:
			updateRunning(delta);
			break;
		}
	}

	public WeaponHandler getGunHandler() {
		return gunHandler;
	}

	private void updateReady(float delta) {

	}

	public void updateRunning(float delta) {

		gunHandler.update(delta);

		// The end of a run is decided while running; HIGHSCORE stays until retry. After the end,
		// bullets still in flight may kill, so the score is checked against the best each frame.
		if (gunHandler.isGameOver()) {
			if (currentState == GameState.RUNNING)
				currentState = GameState.GAMEOVER;
			// After the best is stored, the scores are equal and this stays false, unless bullets
			// still in flight push the score higher.
			if (score > AssetLoader.getHighScore()) {
				AssetLoader.setHighScore(score);
				currentState = GameState.HIGHSCORE;
			}
		}

	}

	public int getScore() {
		return score;
	}

	public void addScore(int increment) {
		score += increment;
	}

	public boolean isReady() {
		return currentState == GameState.READY;
	}

	public void start() {
		currentState = GameState.RUNNING;
	}

	/**
	 * The score goes to zero and the weapon handler's zombies, bullets and gunner are reset. The
	 * same handler instance is kept.
	 */
	public void restart() {
		currentState = GameState.READY;
		score = 0;
		gunHandler.onRestartZombie();
		gunHandler.onRestartBullets();
		gunHandler.onRestartGunner();
		currentState = GameState.READY;
	}

	public void ready() {
		currentState = GameState.READY;
		renderer.prepareTransition(0, 0, 0, 1f);
	}

	public boolean isGameOver() {
		return currentState == GameState.GAMEOVER;
	}

	public boolean isMenu() {
		return currentState == GameState.MENU;
	}

	public boolean isHighScore() {
		return currentState == GameState.HIGHSCORE;
	}

	public boolean isRunning() {
		return currentState == GameState.RUNNING;
	}

	public int getMidPointY() {
		return midPointY;
	}

	public void setRenderer(GameRenderer renderer) {
		this.renderer = renderer;
	}
}
