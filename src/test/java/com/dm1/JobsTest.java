/*
 * Plays whole scenarios through HeadlessGame: taps and drags, frames of 1/60 s, then checks on
 * world state, sound calls, stored high scores and ad requests. Pixel points become game units by
 * dividing both by 3.
 */
package com.dm1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.dm1.GameObjects.Bullet;
import com.dm1.GameObjects.Gun;
import com.dm1.GameObjects.WeaponHandler;
import com.dm1.GameObjects.Zombie;
import com.dm1.ZRHelpers.AssetLoader;
import com.dm1.ZRHelpers.IActivityRequestHandler;
import com.dm1.ZRHelpers.SFEngine;
import java.util.List;
import org.junit.jupiter.api.Test;

/** The jobs of the game, with input in screen pixels as the game gets it, 3 a game unit. */
class JobsTest {

	/**
	 * All six are mocks, so verifying them checks what the game played.
	 */
	private static Sound[] sounds() {
		return new Sound[] { AssetLoader.gunShoot, AssetLoader.manScream, AssetLoader.wind,
				AssetLoader.ak47, AssetLoader.explosion, AssetLoader.artillery };
	}

	@Test
	void theSoundButtonFlipsMuteAndMutedSoundsAreSilent() {
		HeadlessGame game = HeadlessGame.onMenu();
		// (360, 570) is (120, 190) in game units, the sound button.
		game.tap(360, 570);
		assertTrue(SFEngine.mute);

		AssetLoader.playGunShoot();
		AssetLoader.playManScream();
		AssetLoader.playWind();
		AssetLoader.playAk47();
		AssetLoader.playExplosion();
		AssetLoader.playArtillery();
		// The cast passes the array as the varargs list rather than as one object.
		verifyNoInteractions((Object[]) sounds());

		game.tap(360, 570);
		assertFalse(SFEngine.mute);
		AssetLoader.playGunShoot();
		// Volume .5, pitch 1, centre pan.
		verify(AssetLoader.gunShoot).play(.5f, 1, 0);
	}

	@Test
	void aTapSelectsAGunnerAndDragTurnsOnlyTheSelectedLivingGunWithinItsLimits() {
		HeadlessGame game = HeadlessGame.running();
		Gun[] guns = game.gunners();
		game.tap(150, 495); // inside gunner 2's box: selects, fires nothing
		assertEquals(0, game.guns().getBullets().size());

		game.drag(300, 15); // 5 units right, above game y 170: 10 degrees
		assertEquals(10, guns[1].getRotation());
		assertEquals(0, guns[0].getRotation());
		game.drag(540, 15); // below game y 170: no turn
		assertEquals(10, guns[1].getRotation());

		// Two 30-unit drags would add 120 degrees to 10, but the aim stops at 75.
		game.drag(300, 90);
		game.drag(300, 90);
		assertEquals(75, guns[1].getRotation());
		// Four drags of -60 from 75 would reach -165, but the aim stops at 290, which is 70 below
		// zero after wrapping.
		for (int i = 0; i < 4; i++)
			game.drag(300, -90);
		assertEquals(290, guns[1].getRotation());

		// Once the gunner is turned, the gun reads 0 and the drag leaves it there.
		guns[1].setGunnerStatus(Gun.gunnerStatus.zombie);
		game.drag(300, 15);
		assertEquals(0, guns[1].getRotation());
	}

	@Test
	void aTapInALivingGunnersLaneFiresAlongItsAim() {
		HeadlessGame game = HeadlessGame.running();
		WeaponHandler guns = game.guns();
		// (51, 495) is (17, 165), which selects gunner 1.
		game.tap(51, 495);
		game.drag(300, 30); // gun 1 aims 20 degrees right

		// (90, 555) is (30, 185).
		game.tap(90, 555); // lane 1, below the gunner's top, outside its box
		List<Bullet> bullets = guns.getBullets();
		// One tap gives two bullets and two fires.
		assertEquals(2, bullets.size());
		assertEquals(2, guns.getGunFires().size());
		float x = bullets.get(0).getX(), y = bullets.get(0).getY();
		game.frames(1);
		assertEquals(20, bullets.get(0).getRotation());
		// At rotation 20 the bullet moves right and up, with game y growing downward.
		assertTrue(bullets.get(0).getX() > x && bullets.get(0).getY() < y);
		verify(AssetLoader.gunShoot).play(.5f, 1, 0);

		guns.getGun3().setGunnerStatus(Gun.gunnerStatus.zombie);
		game.tap(270, 555); // lane 3, its gunner turned
		// A turned gunner's lane fires no new bullet.
		assertEquals(2, bullets.size());
	}

	@Test
	void zombiesComeOnTheTimersScheduleOnlyWhileRunning() {
		HeadlessGame game = HeadlessGame.onMenu();
		List<Zombie> zombies = game.guns().getZombies();
		// 400 frames on the menu and 400 on ready bring nothing, because the schedule waits for
		// the run.
		game.frames(400);
		game.tap(205, 480);
		game.frames(400);
		assertEquals(0, zombies.size());

		game.tap(200, 300);
		// The timer gains 5 a frame from 0, so the 300th frame reaches 1500.
		game.frames(299);
		assertEquals(0, zombies.size());
		game.frames(1); // timer 1500: the first grey zombie
		assertEquals(1, zombies.size());
		Zombie grey = zombies.get(0);
		assertEquals(SFEngine.greyZombieType, grey.getZombieType());
		float y = grey.getY();
		game.frames(10);
		// Grey zombies move down the screen, with y growing.
		assertTrue(grey.getY() > y);
	}

	@Test
	void aSwarmComesDownTheLastGunnersQuarter() {
		HeadlessGame game = HeadlessGame.running();
		Gun[] guns = game.gunners();
		// Only gunner 4 stays a man.
		for (int i = 0; i < 3; i++)
			guns[i].setGunnerStatus(Gun.gunnerStatus.zombie);
		// The next frame takes the timer to 10000.
		SFEngine.timer = 9995;

		game.frames(61); // swarm zombies at timer 10000, 10100, 10200 and 10300
		List<Zombie> zombies = game.guns().getZombies();
		assertEquals(4, zombies.size());
		for (Zombie zombie : zombies) {
			assertEquals(SFEngine.greySwarmZombieType, zombie.getZombieType());
			// The last quarter of 136 units starts at 102.
			assertTrue(zombie.getX() >= 102 && zombie.getX() < 126, "x " + zombie.getX());
		}
	}

	@Test
	void nothingComesWhilePausedOnASpawnTick() {
		HeadlessGame game = HeadlessGame.running();
		SFEngine.timer = 9995;
		game.frames(1); // timer 10000: a swarm starts
		List<Zombie> zombies = game.guns().getZombies();
		int count = zombies.size(), counter = SFEngine.zombieCounter;
		// The finally block resets pause even on failure, because SFEngine's statics carry into
		// later tests.
		SFEngine.pause = true;
		try {
			game.frames(50);
		} finally {
			SFEngine.pause = false;
		}
		assertEquals(count, zombies.size());
		// The counter staying put shows the swarm did not advance while paused.
		assertEquals(counter, SFEngine.zombieCounter);
	}

	@Test
	void bulletsCostLivesAndAKillScoresThenTheBodyIsRemoved() {
		HeadlessGame game = HeadlessGame.running();
		List<Zombie> zombies = game.guns().getZombies();
		// The fifth argument is lives: 4 for the grey zombie, 2 for the monster.
		Zombie grey = new Zombie(10, 120, 13, 13, 4, SFEngine.greyZombieType, 0);
		Zombie monster = new Zombie(44, 110, 25, 25, 2, SFEngine.monsterZombieType, 0);
		zombies.add(grey);
		zombies.add(monster);

		// Two bullets cost the grey zombie 2 of its 4 lives; with no kill there is no score.
		game.tap(90, 555); // lane 1: two bullets into the grey zombie
		game.frames(15);
		assertEquals(2, grey.getZombieLife());
		assertEquals(0, game.world().getScore());

		game.tap(90, 555);
		game.tap(192, 555); // lane 2: the monster
		game.frames(15);
		// A dead grey zombie gives 1 point and the monster gives 5.
		assertEquals(1 + 5, game.world().getScore());
		assertEquals(Zombie.visibleStatus.deadAlready, grey.getCurrentStatus());

		// The grey body is still there 95 frames after the killing tap; by 115 it and the monster
		// are gone.
		game.frames(80);
		assertTrue(zombies.contains(grey));
		game.frames(20);
		assertFalse(zombies.contains(grey));
		assertFalse(zombies.contains(monster));
	}

	@Test
	void zombiesTurnTheGunnersAndTheLastOneEndsTheRun() {
		HeadlessGame game = HeadlessGame.running();
		// The score of 3 is set against a best of 2.
		AssetLoader.setHighScore(2);
		game.world().addScore(3);
		Gun[] guns = game.gunners();
		List<Zombie> zombies = game.guns().getZombies();
		// A zombie at gunner 1's x and y 150 reaches it in one frame.
		Zombie first = new Zombie(guns[0].getX(), 150, 13, 13, 5, SFEngine.greyZombieType, .25f);
		zombies.add(first);
		game.frames(1);
		assertEquals(Gun.gunnerStatus.zombie, guns[0].getGunnerStatus());
		assertEquals(Gun.gunnerStatus.man, guns[1].getGunnerStatus());
		assertEquals(Zombie.visibleStatus.attacking, first.getCurrentStatus());
		verify(AssetLoader.manScream).play();
		assertTrue(game.world().isRunning());

		for (int i = 1; i < 4; i++)
			zombies.add(new Zombie(guns[i].getX(), 150, 13, 13, 5, SFEngine.greyZombieType, .25f));
		// The last gunner turning ends the run, and beating the best gives the high-score state.
		game.frames(1);
		assertTrue(game.world().isHighScore());
		// Reloading shows that the 3 was stored.
		AssetLoader.load();
		assertEquals(3, AssetLoader.getHighScore());

		// A run that doesn't beat the best ends on GAMEOVER.
		game.world().restart();
		game.tap(200, 300);
		// A score of 3 ties the best of 3, which does not beat it.
		game.world().addScore(3);
		game.turnAllGunners();
		assertTrue(game.world().isGameOver());
		assertEquals(3, AssetLoader.getHighScore());
		// A point scored after the end that breaks the tie is saved and shown as a high score.
		game.world().addScore(1);
		game.frames(1);
		assertTrue(game.world().isHighScore());
		assertEquals(4, AssetLoader.getHighScore());
	}

	@Test
	void retryRestartsOnlyOnceTheCountdownHasEnded() {
		HeadlessGame game = HeadlessGame.running();
		// 300 frames take the timer to 1500 and bring the first zombie.
		game.frames(300);
		game.tap(90, 555);
		game.world().addScore(1);
		// A best of 100 keeps this score under it, so the run ends on game over.
		AssetLoader.setHighScore(100);
		game.turnAllGunners();
		assertTrue(game.world().isGameOver());

		game.tap(360, 570); // the sound button works here too
		assertTrue(SFEngine.mute);
		game.frames(299); // the countdown drops 3, 2, 1: a step each 100 frames
		// (210, 420) is (70, 140), the retry point. It is ignored before the countdown's last
		// step.
		game.tap(210, 420);
		assertTrue(game.world().isGameOver());

		game.frames(1);
		game.tap(210, 420);
		// After the 300th frame, the same tap resets everything, including the timer.
		assertTrue(game.world().isReady());
		assertEquals(0, game.world().getScore());
		assertEquals(0, game.guns().getZombies().size());
		assertEquals(0, game.guns().getBullets().size());
		for (Gun gun : game.gunners())
			assertEquals(Gun.gunnerStatus.man, gun.getGunnerStatus());
		assertEquals(0, SFEngine.timer);
	}

	@Test
	void adsShowOnTheGameOverScreenOnly() {
		IActivityRequestHandler ads = mock(IActivityRequestHandler.class);
		HeadlessGame game = new HeadlessGame(ads);
		game.pastSplash();
		game.frames(1);
		game.tap(205, 480);
		game.tap(200, 300);
		game.frames(1);
		// While running, ads are hidden at least once and never shown.
		verify(ads, atLeastOnce()).showAds(false);
		verify(ads, never()).showAds(true);

		AssetLoader.setHighScore(100);
		game.turnAllGunners();
		// Game over asks once to show ads, and 5 more frames make no hide request.
		verify(ads).showAds(true);
		clearInvocations(ads);
		game.frames(5);
		verify(ads, never()).showAds(false);
	}

	@Test
	void resumeLoadsTheAssetsAgainAndDisposeReleasesThem() {
		HeadlessGame game = HeadlessGame.onMenu();
		Texture before = AssetLoader.texture;
		game.game.resume();
		// Resume loads the assets again, so the texture is a new object.
		assertNotSame(before, AssetLoader.texture);

		game.game.dispose();
		for (Texture texture : new Texture[] { AssetLoader.texture, AssetLoader.logoTexture,
				AssetLoader.font.getRegion().getTexture(), AssetLoader.shadow.getRegion().getTexture(),
				AssetLoader.whiteFont.getRegion().getTexture() })
			assertEquals(0, texture.getTextureObjectHandle());
		for (Sound sound : sounds())
			verify(sound, atLeastOnce()).dispose();
	}
}
