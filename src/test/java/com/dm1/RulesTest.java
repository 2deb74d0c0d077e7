/*
 * Checks single rules of the world, zombies and guns. Some go through a full game; others call a
 * zombie's or gun's update directly, against the menu game's four guns and outside any frame.
 */
package com.dm1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dm1.GameObjects.Gun;
import com.dm1.GameObjects.WeaponHandler;
import com.dm1.GameObjects.Zombie;
import com.dm1.ZRHelpers.AssetLoader;
import com.dm1.ZRHelpers.SFEngine;
import org.junit.jupiter.api.Test;

class RulesTest {

	/**
	 * Passes the size in SFEngine that the game screen set, 204 by 136 units.
	 */
	private static void update(Zombie zombie, WeaponHandler guns) {
		zombie.update(SFEngine.gameHeight, SFEngine.gameWidth, guns.getGun1(), guns.getGun2(),
				guns.getGun3(), guns.getGun4());
	}

	@Test
	void theHighScoreScreenStaysUntilRetry() {
		HeadlessGame game = HeadlessGame.running();
		AssetLoader.setHighScore(0);
		game.world().addScore(1);
		// Two bullets on their way to a grey zombie with one life: they kill it after the end.
		game.guns().getZombies().add(new Zombie(10, 120, 13, 13, 1, SFEngine.greyZombieType, 0));
		game.tap(90, 555);
		game.turnAllGunners();
		assertTrue(game.world().isHighScore());
		game.frames(30);
		assertTrue(game.world().isHighScore());
		// The late kill still adds its point, and the screen stays on high score through 30
		// frames.
		assertEquals(2, game.world().getScore());
		AssetLoader.load();
		// Reloading shows the new best of 2 was stored.
		assertEquals(2, AssetLoader.getHighScore());
	}

	@Test
	void everyAttackLastsItsFullSpan() {
		WeaponHandler guns = HeadlessGame.onMenu().guns();
		Zombie zombie = new Zombie(50, 0, 13, 13, 5, SFEngine.greyZombieType, .25f);
		// Two attacks run in a row, so the second attack must also count its full span.
		for (int attack = 1; attack <= 2; attack++) {
			zombie.setCurrentStatus(Zombie.visibleStatus.attacking);
			// 49 updates keep the zombie attacking, and the 50th ends the attack.
			for (int i = 1; i < 50; i++)
				update(zombie, guns);
			assertEquals(Zombie.visibleStatus.attacking, zombie.getCurrentStatus(), "attack " + attack);
			update(zombie, guns);
			assertEquals(Zombie.visibleStatus.notHit, zombie.getCurrentStatus(), "attack " + attack);
		}
	}

	@Test
	void aZombieAtThreeQuartersOfTheWidthSteersTowardTheFourthGunner() {
		WeaponHandler guns = HeadlessGame.onMenu().guns();
		// x 102 is three quarters of 136; the swarm zombie moves right, toward gun 4.
		Zombie zombie = new Zombie(102, 140, 13, 13, 5, SFEngine.greySwarmZombieType, .25f);
		update(zombie, guns);
		assertTrue(zombie.getX() > 102, "x " + zombie.getX());
	}

	@Test
	void aZombieAtOrPastItsGunnersHeightSteersNoFurtherThanTheGun() {
		WeaponHandler guns = HeadlessGame.onMenu().guns();
		Zombie zombie = new Zombie(20, 154.9f, 13, 13, 5, SFEngine.greyZombieType, .25f);
		update(zombie, guns); // now just past the gun's y of 155
		// 8 is gun 1's x: past its height, the zombie moves left toward the gun but not beyond it.
		assertTrue(zombie.getX() >= 8 && zombie.getX() < 20, "x " + zombie.getX());
	}

	@Test
	void aGunAtRestKeepsItsAimAndOnlyATurnBelowZeroWraps() {
		Gun gun = new Gun(8, 155, 18, 20);
		// No change leaves the aim at 0.
		gun.update(1 / 60f, 0, 0);
		assertEquals(0, gun.getRotation());
		// A change of -1 turns the gun 2 degrees below 0, which wraps to 358.
		gun.update(1 / 60f, -1, 0);
		assertEquals(358, gun.getRotation());
	}
}
