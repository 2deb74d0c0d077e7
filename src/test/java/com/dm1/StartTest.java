/*
 * Follows the start of the game: the splash, the hand-over to the game screen with its input
 * handler, and the menu's play button leading to ready and then to a running game.
 */
package com.dm1;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;

import com.dm1.Screens.GameScreen;
import com.dm1.Screens.SplashScreen;
import com.dm1.ZRHelpers.IActivityRequestHandler;
import com.dm1.ZRHelpers.InputHandler;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void theSplashHandsOnToTheGameScreenOnTheMenu() {
		HeadlessGame game = new HeadlessGame(mock(IActivityRequestHandler.class));
		assertInstanceOf(SplashScreen.class, game.game.getScreen());

		// Ten frames, a sixth of a second, stay well inside the 1.5 s splash.
		game.frames(10);
		assertInstanceOf(SplashScreen.class, game.game.getScreen());
		game.pastSplash();
		assertInstanceOf(GameScreen.class, game.game.getScreen());
		assertInstanceOf(InputHandler.class, game.input());
		assertTrue(game.world().isMenu());
	}

	@Test
	void playOnReleaseMakesReadyAndATapStartsTheRun() {
		HeadlessGame game = HeadlessGame.onMenu();

		// A press and release outside play leave the menu.
		game.tap(20, 20);
		assertTrue(game.world().isMenu());

		// Pressing play does nothing until the release.
		game.input().touchDown(205, 480, 0, 0);
		assertTrue(game.world().isMenu());
		game.input().touchUp(205, 480, 0, 0);
		assertTrue(game.world().isReady());
		game.frames(5);
		// Ready waits for a tap; frames alone don't start the run.
		assertTrue(game.world().isReady());

		game.tap(200, 300);
		assertTrue(game.world().isRunning());
		game.frames(5);
		// Five frames of play don't end the run.
		assertFalse(game.world().isGameOver());
	}
}
