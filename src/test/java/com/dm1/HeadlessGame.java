/*
 * Starts one headless libGDX application per test JVM in its static block, then swaps in mocks for
 * GL, audio, graphics and input, so game code runs with no window or sound device. Each instance
 * builds and creates its own game. The helpers then run frames, send touches through whatever
 * processor the game installed, and reach into the current GameScreen's world and weapons for
 * assertions. Taps go straight to the processor. Drags are touch state the mock reports for a
 * single frame.
 */
package com.dm1;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.dm1.GameObjects.Gun;
import com.dm1.GameObjects.WeaponHandler;
import com.dm1.GameWorld.GameWorld;
import com.dm1.Screens.GameScreen;
import com.dm1.ZRHelpers.IActivityRequestHandler;
import com.dm1.zombieRatata.zombiesRatata;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import org.mockito.Answers;
import org.mockito.invocation.InvocationOnMock;

/**
 * Runs the game under libGDX's headless backend with a mocked GL and a 408 x 612 screen; the
 * tests run its frames and give its input in screen pixels (3 a game unit).
 */
public final class HeadlessGame {

	/**
	 * The input mock would forget what was set, so the processor is kept here. It is shared by
	 * every game in the JVM, so the latest game's handler wins.
	 */
	private static InputProcessor processor;

	static {
		try {
			// Preferences written by the tests go under a temporary home.
			System.setProperty("user.home", Files.createTempDirectory("zombie-fry").toString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1; // no loop of its own: the tests run the frames
		// The empty adapter only makes the backend set up Gdx. The mocks below must come after it,
		// because it assigns its own Gdx fields.
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		Gdx.gl = Gdx.gl20 = mock(GL20.class, HeadlessGame::answerGl);
		// Each newSound call returns a fresh mock, so AssetLoader's sounds can be verified.
		Gdx.audio = mock(Audio.class, Answers.RETURNS_MOCKS); // each sound a mock to verify
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(408);
		when(Gdx.graphics.getHeight()).thenReturn(612);
		// Every delta read from graphics is 1/60 s.
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
		// Records the argument of setInputProcessor and hands it back from getInputProcessor.
		// Every other call gets Mockito's defaults, such as false from isTouched.
		Gdx.input = mock(Input.class, call -> {
			if (call.getMethod().getName().equals("setInputProcessor"))
				processor = call.getArgument(0);
			return call.getMethod().getName().equals("getInputProcessor") ? processor
					: Answers.RETURNS_DEFAULTS.answer(call);
		});
	}

	// Shaders compile and link, and every GL object gets a handle.
	private static Object answerGl(InvocationOnMock call) throws Throwable {
		String name = call.getMethod().getName();
		// Writing 1 at index 0 reports success for compile and link status queries, so shader
		// setup such as SpriteBatch's does not fail.
		if (name.equals("glGetShaderiv") && (int) call.getArgument(1) == GL20.GL_COMPILE_STATUS
				|| name.equals("glGetProgramiv") && (int) call.getArgument(1) == GL20.GL_LINK_STATUS) {
			((IntBuffer) call.getArgument(2)).put(0, 1);
			return null;
		}
		// Only int-returning generators get handle 1. The buffer forms, such as glGenTextures(int,
		// IntBuffer), return void and fall through to the defaults.
		if ((name.startsWith("glGen") || name.startsWith("glCreate"))
				&& call.getMethod().getReturnType() == int.class)
			return 1;
		return Answers.RETURNS_DEFAULTS.answer(call);
	}

	public final zombiesRatata game;

	public HeadlessGame(IActivityRequestHandler handler) {
		game = new zombiesRatata(handler);
		// create is called by hand, because the application was given an empty adapter and never
		// calls it.
		game.create();
	}

	/** A game past its splash screen, on the menu. */
	public static HeadlessGame onMenu() {
		HeadlessGame game = new HeadlessGame(mock(IActivityRequestHandler.class));
		game.pastSplash();
		return game;
	}

	/** A game on the menu, then play and a tap: a run has started. */
	public static HeadlessGame running() {
		HeadlessGame game = onMenu();
		// (205, 480) is about (68, 160) in game units, the play button; its release makes the
		// world ready.
		game.tap(205, 480);
		// The tap at (200, 300), game (66.7, 100), then starts the run.
		game.tap(200, 300);
		return game;
	}

	public void pastSplash() {
		// The loop gives up after 200 frames, so a game stuck on the splash fails its asserts
		// instead of hanging.
		for (int i = 0; i < 200 && !(game.getScreen() instanceof GameScreen); i++)
			game.render();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++)
			game.render();
	}

	public void tap(int screenX, int screenY) {
		input().touchDown(screenX, screenY, 0, 0);
		input().touchUp(screenX, screenY, 0, 0);
	}

	/** One frame with the finger held at screenY and moved deltaX pixels. */
	public void drag(int screenY, int deltaX) {
		when(Gdx.input.isTouched()).thenReturn(true);
		when(Gdx.input.getY()).thenReturn(screenY);
		when(Gdx.input.getDeltaX()).thenReturn(deltaX);
		frames(1);
		// Only isTouched is reset; getY and getDeltaX keep their stubs until the next drag.
		when(Gdx.input.isTouched()).thenReturn(false);
	}

	public InputProcessor input() {
		return Gdx.input.getInputProcessor();
	}

	public GameWorld world() {
		try {
			// The field is private, so it is read by reflection; the current screen has to be the
			// GameScreen.
			Field world = GameScreen.class.getDeclaredField("world");
			world.setAccessible(true);
			return (GameWorld) world.get(game.getScreen());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public WeaponHandler guns() {
		return world().getGunHandler();
	}

	public Gun[] gunners() {
		WeaponHandler guns = guns();
		// The guns come in order 1 to 4, so index i is gunner i + 1.
		return new Gun[] { guns.getGun1(), guns.getGun2(), guns.getGun3(), guns.getGun4() };
	}

	/** Turns all four gunners into zombies and runs a frame. */
	public void turnAllGunners() {
		for (Gun gun : gunners())
			gun.setGunnerStatus(Gun.gunnerStatus.zombie);
		// One frame lets the world act on the turned gunners, for instance by ending the run.
		frames(1);
	}
}
