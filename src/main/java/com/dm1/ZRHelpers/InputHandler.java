/*
 * Turns touches into game actions based on the GameWorld state. On the menu, taps press the play
 * and sound buttons. In READY, a tap starts the run. In RUNNING, a tap sends converted coordinates
 * to the weapon handler. On the game-over and high-score screens, retry and sound buttons are
 * handled. Play and retry act on touchUp, which calls ready(). Keyboard, drag, mouse and scroll
 * events are ignored by returning false. Each button is also kept in a one-element list for
 * drawing.
 */
package com.dm1.ZRHelpers;

import com.badlogic.gdx.InputProcessor;
import com.dm1.GameObjects.WeaponHandler;
import com.dm1.GameWorld.GameWorld;
import com.dm1.ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {

	private WeaponHandler myWeaponHandler;
	private GameWorld gameWorld;
	private float scaleFactorX, scaleFactorY;
	private List<SimpleButton> menuButtons, retryButtons, soundButtons;
	private SimpleButton playButton, retryButton, soundButton;

	public InputHandler(GameWorld world, float scaleFactorX,
			float scaleFactorY) {
		// GameWorld assigns its weapon handler only in its constructor, so this reference stays
		// valid across restarts.
		myWeaponHandler = world.getGunHandler();
		gameWorld = world;
		this.scaleFactorX = scaleFactorX;
		this.scaleFactorY = scaleFactorY;

		int midPointY = gameWorld.getMidPointY();

		menuButtons = new ArrayList<SimpleButton>();
		retryButtons = new ArrayList<SimpleButton>();
		soundButtons = new ArrayList<SimpleButton>();

		playButton = new SimpleButton(68 - (AssetLoader.playButtonUp
				.getRegionWidth() / 2), midPointY + MathUtils.getDynamicY(50),
				29, MathUtils.getDynamicY(16), AssetLoader.playButtonUp,
				AssetLoader.playButtonDown);			

		retryButton = new SimpleButton(
				31,
				midPointY + MathUtils.getDynamicY(30),
				79,
				MathUtils.getDynamicY(16),
				AssetLoader.retry,
				AssetLoader.retryPassive);
		
		soundButton = new SimpleButton(136
				- (AssetLoader.soundPlay.getRegionWidth() + 5),
				SFEngine.gameHeight
						- (AssetLoader.soundPlay.getRegionWidth() + MathUtils
								.getDynamicY(5)), 16,
				MathUtils.getDynamicY(26), AssetLoader.soundPlay,
				AssetLoader.soundMute);

		menuButtons.add(playButton);
		retryButtons.add(retryButton);
		soundButtons.add(soundButton);
	}

	// Scaling
	private int scaleX(int screenX) {
		// Divides and truncates toward zero, so 273 pixels at a factor of 2.0 give 136.
		return (int) (screenX / scaleFactorX);
	}

	private int scaleY(int screenY) {
		return (int) (screenY / scaleFactorY);
	}

	@Override
	public boolean keyDown(int keycode) {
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
		
		if (gameWorld.isMenu()) {
			
			screenX = scaleX(screenX);
			screenY = scaleY(screenY);

			// Only the press is recorded here and its result is ignored. The play action happens
			// in touchUp.
			playButton.isTouchDown(screenX, screenY);

			// Toggle sound on the main menu
			if (soundButton.isTouchDown(screenX, screenY) && SFEngine.mute) {
				SFEngine.mute = false;
			} else if (soundButton.isTouchDown(screenX, screenY)
					&& !SFEngine.mute) {
				SFEngine.mute = true;
			}
			
		} else if (gameWorld.isReady()) {
			
			gameWorld.start();
			
		} else if (gameWorld.isRunning()) {
			
			// The running branch skips scaleX and scaleY and passes raw screen coordinates to the
			// MathUtils conversions.
			myWeaponHandler.onClick(MathUtils.getGameX(screenX),
					MathUtils.getDynamicGameY(screenY));
		}
		if (gameWorld.isGameOver() || gameWorld.isHighScore()) {
			
			// Restarting the game once a User has lost the game
			System.out.print("Game is restarted");
			screenX = scaleX(screenX);
			screenY = scaleY(screenY);

			// Retry/Restarted the game
			if (retryButton.isTouchDown(screenX, screenY)
					&& SFEngine.restTimer == 0) {
				gameWorld.restart();
				SFEngine.restTimer = -1;
			}
			// Toggle sound on the game over scene
			if (soundButton.isTouchDown(screenX, screenY) && SFEngine.mute) {
				SFEngine.mute = false;
			} else if (soundButton.isTouchDown(screenX, screenY)
					&& !SFEngine.mute) {
				SFEngine.mute = true;
			}
		}
		// Every touch is reported handled, whatever state the game is in.
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		screenX = scaleX(screenX);
		screenY = scaleY(screenY);

		// Play acts on release over the button and moves the world to READY, which triggers the
		// renderer transition.
		if (gameWorld.isMenu() && playButton.isTouchUp(screenX, screenY)) {
			gameWorld.ready();
			return true;
		}
		if ((gameWorld.isGameOver() || gameWorld.isHighScore())
				&& retryButton.isTouchUp(screenX, screenY)) {
			// Release over retry also calls ready(), but only while restTimer is still 0.
			if (SFEngine.restTimer == 0) {
				gameWorld.ready();
				return true;
			}

		}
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
	public boolean scrolled(float amountX, float amountY) {

		return false;
	}

	// Getting the list of buttons for the main menu
	public List<SimpleButton> getMenuButtons() {
		return menuButtons;
	}

	// Getting the list of buttons for the game over scene
	public List<SimpleButton> getRetryButtons() {
		return retryButtons;
	}

	// Getting the list of mute and unmute buttons
	public List<SimpleButton> getSoundButtons() {
		return soundButtons;
	}

}
