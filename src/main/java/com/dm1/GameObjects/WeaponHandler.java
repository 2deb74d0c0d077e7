/*
 * Runs the guns, bullets, muzzle flashes and zombies for each frame of the game world, with one
 * selected-gun index. update reads touch drag to aim the selected gun, then has createZombies
 * spawn by the shared SFEngine timer. It then moves bullets, resolves bullet hits, ages flashes
 * and turns gunners into zombies on contact, skipping all of these while SFEngine.pause is set.
 * onClick either selects a gun or fires two bullets and two flashes from the column that was
 * tapped. Timing state lives in SFEngine statics, so onRestartZombie resets those along with the
 * zombie list, while onRestartGunner and onRestartBullets restore gunners and bullets.
 */
package com.dm1.GameObjects;

import com.badlogic.gdx.Gdx;
import com.dm1.GameWorld.GameWorld;
import com.dm1.ZRHelpers.AssetLoader;
import com.dm1.ZRHelpers.MathUtils;
import com.dm1.ZRHelpers.SFEngine;

import java.util.ArrayList;
import java.util.Random;

public class WeaponHandler {

	/**
	 * 0 means no gun is chosen yet. onClick sets a value from 1 to 4, and update aims only the gun
	 * with that number, and only while its gunner is not a zombie.
	 */
	private int selectedGun = 0;
	private int fireGun = 0;
	/**
	 * Bullets stay in this list until updateBullets finds them hidden and drops them.
	 */
	private ArrayList<Bullet> bullets = new ArrayList<Bullet>();
	private ArrayList<Zombie> zombies = new ArrayList<Zombie>();
	/**
	 * Each shot adds two flashes here, and updateGunFires prunes the hidden ones.
	 */
	private ArrayList<GunFire> gunFires = new ArrayList<GunFire>();
	/**
	 * One shared source for the swarm's quarter choice and for every zombie's spawn x.
	 */
	private Random randomPos = new Random();
	private GameWorld gameWorld;

	// zombie position
	private int zombiePosition;

	// guns
	private Gun gun1;
	private Gun gun2;
	private Gun gun3;
	private Gun gun4;
	private int gameHeight;
	private int gameWidth;
	
	/**
	 * The four guns are built with first arguments 34 apart, matching the 34-wide firing columns
	 * in onClick. Note that height comes before width in the parameter list. gameWidth must be
	 * large enough for the spawn ranges in the create methods, since Random.nextInt throws on a
	 * bound of zero or less.
	 */
	public WeaponHandler(GameWorld world, int gameHeight, int gameWidth) {

		gameWorld = world;

		// init guns
		gun1 = new Gun(8, 155, 18, 20);
		gun2 = new Gun(42, 155, 18, 20);
		gun3 = new Gun(76, 155, 18, 20);
		gun4 = new Gun(110, 155, 18, 20);
		
		this.gameHeight = gameHeight;
		this.gameWidth = gameWidth;


	}

	public void update(float delta) {

		// Stays 0 when the screen is not touched, so the gun branch below still runs and passes
		// zero drag to the selected gun. A touch at game y 170 or more skips aiming altogether.
		int gameTouchY = 0;
		int dragX = 0;
		int dragY = 0;

		if (Gdx.input.isTouched()) {
			gameTouchY = MathUtils.getGameY(Gdx.input.getY());
			dragX = MathUtils.getGameX(Gdx.input.getDeltaX());
			dragY = MathUtils.getGameY(Gdx.input.getDeltaY());

		}

		// update guns
		if (gameTouchY < 170) {
			if (selectedGun == 1 && !(gun1.getGunnerStatus() == Gun.gunnerStatus.zombie)) {
				gun1.update(delta, dragX, dragY);
			} else if (selectedGun == 2 && !(gun2.getGunnerStatus() == Gun.gunnerStatus.zombie)) {
				gun2.update(delta, dragX, dragY);
			} else if (selectedGun == 3 && !(gun3.getGunnerStatus() == Gun.gunnerStatus.zombie)) {
				gun3.update(delta, dragX, dragY);
			} else if (selectedGun == 4 && !(gun4.getGunnerStatus() == Gun.gunnerStatus.zombie)) {
				gun4.update(delta, dragX, dragY);
			}
		}

		if (gameWorld.isRunning()) { // spawn and update zombies while running

			// createZombies runs even when paused, but does nothing then: its timer is frozen.
			// updateZombies does not run while paused.
			createZombies(); // create new Zombie
			if (!SFEngine.pause)
				updateZombies(); // update created zombie

		}

		// Aiming above still runs while paused, but every moving part here freezes. Bullets move
		// before collision tests, and gunner contact is checked last, after zombies have moved.
		if (!SFEngine.pause) {
			updateBullets(); // update bullets
			detectCollisions(); // detect bullets & zombies collision
			updateGunFires();
			detectGunnerCollisions();
		}

	}

	public boolean isGameOver() { // game over when all gunners change to
									// zombies

		if (gun1.getGunnerStatus() == Gun.gunnerStatus.zombie
				&& gun2.getGunnerStatus() == Gun.gunnerStatus.zombie
				&& gun3.getGunnerStatus() == Gun.gunnerStatus.zombie
				&& gun4.getGunnerStatus() == Gun.gunnerStatus.zombie) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Each visible zombie converts at most one gunner per call. The else-if chain tests guns 1 to
	 * 4 in order and stops at the first living gunner it touches, marking that zombie as
	 * attacking. Gunners already turned are skipped.
	 */
	public void detectGunnerCollisions() { // detect gunner collision with
											// zombies and convert to zombie

		for (int i = 0; i < zombies.size(); i++) {
			Zombie zombie = zombies.get(i);

			if (zombie.isVisible()) {
				if (gun1.getGunnerStatus() != Gun.gunnerStatus.zombie && gun1.collides(zombie)) {
					zombie.setCurrentStatus(Zombie.visibleStatus.attacking);
					gun1.setGunnerStatus(Gun.gunnerStatus.zombie);
					AssetLoader.playManScream();
				} else if (gun2.getGunnerStatus() != Gun.gunnerStatus.zombie && gun2.collides(zombie)) {
					zombie.setCurrentStatus(Zombie.visibleStatus.attacking);
					gun2.setGunnerStatus(Gun.gunnerStatus.zombie);
					AssetLoader.playManScream();
				} else if (gun3.getGunnerStatus() != Gun.gunnerStatus.zombie && gun3.collides(zombie)) {
					zombie.setCurrentStatus(Zombie.visibleStatus.attacking);
					gun3.setGunnerStatus(Gun.gunnerStatus.zombie);
					AssetLoader.playManScream();
				} else if (gun4.getGunnerStatus() != Gun.gunnerStatus.zombie && gun4.collides(zombie)) {
					zombie.setCurrentStatus(Zombie.visibleStatus.attacking);
					gun4.setGunnerStatus(Gun.gunnerStatus.zombie);
					AssetLoader.playManScream();
				}
			}

		}

	}

	/**
	 * Every gunner returns to man status. selectedGun keeps its value, so a gun chosen before the
	 * restart stays selected.
	 */
	public void onRestartGunner() {
		gun1.setGunnerStatus(Gun.gunnerStatus.man);
		gun2.setGunnerStatus(Gun.gunnerStatus.man);
		gun3.setGunnerStatus(Gun.gunnerStatus.man);
		gun4.setGunnerStatus(Gun.gunnerStatus.man);
	}
	
	/**
	 * Points pass straight to the GameWorld total.
	 */
	public void addScore(int increment) {
		gameWorld.addScore(increment);
	}

	/**
	 * Each unpaused call advances SFEngine.timer by 5, so a test for timer % N below is met once
	 * every N / 5 calls. For example, % 500 matches every 100 calls.
	 */
	public void createZombies() {

		if (!SFEngine.pause) {
			SFEngine.timer += 5;
			SFEngine.reduceSequenceTimer += 10;
		} else {
			// A frozen timer would repeat this tick's swarm, spawns and sounds every paused frame.
			return;
		}

		// start a swarm
		if (SFEngine.timer % 10000 == 0) {
			// A swarm starts every 10000 timer units, which is every 2000 unpaused calls. This
			// test does not check swarmActive, so a new swarm can begin while one is still
			// running.
			SFEngine.swarmActive = true;

			// When exactly one gunner is left, the swarm falls on that gunner's quarter of the
			// screen instead of a random one.
			if (checkSingleAliveGunner()) {
				if (gun1.getGunnerStatus() == Gun.gunnerStatus.man) {
					zombiePosition = 1;
				} else if (gun2.getGunnerStatus() == Gun.gunnerStatus.man) {
					zombiePosition = 2;
				} else if (gun3.getGunnerStatus() == Gun.gunnerStatus.man) {
					zombiePosition = 3;
				} else if (gun4.getGunnerStatus() == Gun.gunnerStatus.man) {
					zombiePosition = 4;
				}

			} else {
				// swarm positions run from 1 to 4
				zombiePosition = randomPos.nextInt(4) + 1;
			}

			// Each swarm is larger than the last. zombieSwarmCounter goes 2, 4, 6 and so on, and
			// zombieCounter gains 3000 times that value. Starting from 2000, the first swarm gets
			// 8000, which the 100-per-call drain empties in 80 calls (timer 10000 to 10395). It
			// spawns at 10000, 10100, 10200 and 10300, four zombies in all. The second swarm gets
			// 14000, lasting 140 calls and spawning seven.
			SFEngine.zombieSwarmCounter += 2;
			SFEngine.zombieCounter += (SFEngine.zombieSwarmCounter * 3000);
		}

		if (SFEngine.swarmActive) {

			if (!SFEngine.pause) {
				SFEngine.zombieCounter -= 100;
			}

			// During a swarm, one zombie appears every 100 units (20 calls), always in the quarter
			// picked when the swarm started.
			if (SFEngine.timer % 100 == 0) {
				createGreyZombieSwarm(zombiePosition);
			}

			// A finished swarm restores the 2000 base that the next swarm builds on.
			if (SFEngine.zombieCounter <= 0) {
				SFEngine.swarmActive = false;
				SFEngine.zombieCounter = 2000;
			}

		}

		// Wind plays every 1000 units whether or not a swarm is running.
		if (SFEngine.timer % 1000 == 0)
			AssetLoader.playWind();

		// Regular spawns and battle sounds happen only between swarms. At timer 10000, for
		// example, the swarm starts first, so the tooth and claw zombies due on that tick are not
		// created.
		if (!SFEngine.swarmActive) {

			// create monster zombies on normal situations
			if (SFEngine.timer % 13000 == 0) {
				createMonsterZombie();
			}

			// create zombies after a certains amount of time
			if (SFEngine.timer > 25000) {

				// Grey zombies come faster over time: every 1500 units (300 calls) up to 25000,
				// every 500 (100 calls) up to 50000, then every 200 (40 calls).
				if (SFEngine.timer > 50000) {
					if (SFEngine.timer % 200 == 0) {
						createGreyZombie();
					}
				} else if (SFEngine.timer % 500 == 0) {
					createGreyZombie();
				}
			} else {
				if (SFEngine.timer % 1500 == 0) {
					createGreyZombie();
				}
			}

			// create dual zombie after certain time
			if (SFEngine.timer % 6000 == 0) { // timer for dual zombie creation
				createDualZombie();
			}

			// create claw zombie after some time
			if (SFEngine.timer % 5000 == 0) {
				createClawZombie();
			}

			// create tooth zombie after timer
			if (SFEngine.timer % 2500 == 0) {
				createToothZombie();
			}

			// play sounds
			if (SFEngine.timer < 200) {
				if (SFEngine.timer % 101 == 0) {
					AssetLoader.playArtillery();
				}

				// Below 200, only timer 150 meets this test, giving one early rifle sound.
				if (SFEngine.timer % 150 == 0) {
					AssetLoader.playAk47();
				}

			}
			if (SFEngine.timer % 3500 == 0) {
				AssetLoader.playArtillery();
			}

			// These rifle tests can coincide. At timer 72500, when no swarm is running, both the
			// 2500 and 2900 tests pass and the sound plays twice.
			if (SFEngine.timer % 2500 == 0) {
				AssetLoader.playAk47();
			}

			if (SFEngine.timer % 2900 == 0) {
				AssetLoader.playAk47();
			}

		}

	}

	/**
	 * True when exactly one gunner reads man and the other three read zombie. The && groups bind
	 * tighter than ||, so each four-part group forms one case.
	 */
	private boolean checkSingleAliveGunner() {

		if (gun1.getGunnerStatus() == Gun.gunnerStatus.man
				&& gun2.getGunnerStatus() == Gun.gunnerStatus.zombie
				&& gun3.getGunnerStatus() == Gun.gunnerStatus.zombie
				&& gun4.getGunnerStatus() == Gun.gunnerStatus.zombie
				|| gun2.getGunnerStatus() == Gun.gunnerStatus.man && gun1.getGunnerStatus() == Gun.gunnerStatus.zombie
						&& gun3.getGunnerStatus() == Gun.gunnerStatus.zombie
						&& gun4.getGunnerStatus() == Gun.gunnerStatus.zombie
				|| gun3.getGunnerStatus() == Gun.gunnerStatus.man && gun2.getGunnerStatus() == Gun.gunnerStatus.zombie
						&& gun1.getGunnerStatus() == Gun.gunnerStatus.zombie
						&& gun4.getGunnerStatus() == Gun.gunnerStatus.zombie
				|| gun4.getGunnerStatus() == Gun.gunnerStatus.man && gun2.getGunnerStatus() == Gun.gunnerStatus.zombie
						&& gun3.getGunnerStatus() == Gun.gunnerStatus.zombie
						&& gun1.getGunnerStatus() == Gun.gunnerStatus.zombie)
			return true;

		return false;

	}

	/**
	 * Hit-box tests come first, so a tap inside a living gun's box selects that gun instead of
	 * firing. The column tests run only when the tap misses every box. All comparisons are strict,
	 * so a tap at exactly x 34 fails both column one and column two.
	 */
	public void onClick(int x, int y) {
		if (x > gun1.getX() && x < gun1.getX2() && y > gun1.getY() && y < gun1.getY2() && !(gun1.getGunnerStatus() == Gun.gunnerStatus.zombie))
			selectedGun = 1;
		else if (x > gun2.getX() && x < gun2.getX2() && y > gun2.getY() && y < gun2.getY2() && !(gun2.getGunnerStatus() == Gun.gunnerStatus.zombie))
			selectedGun = 2;
		else if (x > gun3.getX() && x < gun3.getX2() && y > gun3.getY() && y < gun3.getY2() && !(gun3.getGunnerStatus() == Gun.gunnerStatus.zombie))
			selectedGun = 3;
		else if (x > gun4.getX() && x < gun4.getX2() && y > gun4.getY() && y < gun4.getY2() && !(gun4.getGunnerStatus() == Gun.gunnerStatus.zombie))
			selectedGun = 4;

		else if (x < 34 && x > 0 && y > gun1.getY() && !(gun1.getGunnerStatus() == Gun.gunnerStatus.zombie)) {
			// Column one covers x between 0 and 34, with y greater than gun1's y. If gun1's gunner
			// is a zombie, the tap falls through the later tests and ends at fireGun 0.
			fireGun = 1;

			// bullet 1
			float mB1_x_pos = gun1.getX() + gun1.getWidth() / 2.0F - 2;
			float mB1_y_pos = gun1.getY();
			float mB1_rotate = gun1.getRotation();
			float mB1_x_origin = gun1.getX() + gun1.getWidth() / 2.0F - 1;
			float mB1_y_origin = gun1.getY() + gun1.getHeight() / 2.0F;

			Bullet mbullet1 = new Bullet(mB1_x_pos, mB1_y_pos, 1, 7, mB1_rotate, mB1_x_origin, mB1_y_origin);

			// bullet 2
			float mB2_x_pos = gun1.getX() + gun1.getWidth() / 2.0F + 2;
			float mB2_y_pos = gun1.getY();
			float mB2_rotate = gun1.getRotation();
			float mB2_x_origin = gun1.getX() + gun1.getWidth() / 2.0F - 1;
			float mB2_y_origin = gun1.getY() + gun1.getHeight() / 2.0F;

			Bullet mbullet2 = new Bullet(mB2_x_pos, mB2_y_pos, 1, 7, mB2_rotate, mB2_x_origin, mB2_y_origin);

			// gunfire 1 & 2 position
			float mGF1_x_pos = gun1.getX() + 4;
			// The flashes are 6 by 14, placed 4 and 10 units right of the gun's x at getY minus
			// 14, and pivot on the same point as the bullets.
			float mGF1_y_pos = gun1.getY() - 14;
			float mGF1_rotate = gun1.getRotation();
			float mGF1_x_origin = gun1.getX() + gun1.getWidth() / 2.0F - 1;
			float mGF1_y_origin = gun1.getY() + gun1.getHeight() / 2.0F;

			GunFire mgunFire1 = new GunFire(mGF1_x_pos, mGF1_y_pos, 6, 14, mGF1_rotate, mGF1_x_origin, mGF1_y_origin);

			float mGF2_x_pos = gun1.getX() + 10;
			float mGF2_y_pos = gun1.getY() - 14;
			float mGF2_rotate = gun1.getRotation();
			float mGF2_x_origin = gun1.getX() + gun1.getWidth() / 2.0F - 1;
			float mGF2_y_origin = gun1.getY() + gun1.getHeight() / 2.0F;

			GunFire mgunFire2 = new GunFire(mGF2_x_pos, mGF2_y_pos, 6, 14, mGF2_rotate, mGF2_x_origin, mGF2_y_origin);

			// Nothing caps these lists. Every shot adds two bullets and two flashes, which stay
			// until the update methods prune the hidden ones.
			bullets.add(mbullet1);
			bullets.add(mbullet2);

			gunFires.add(mgunFire1);
			gunFires.add(mgunFire2);

			// play gun sound
			AssetLoader.playGunShoot();

		} else if (x < 68 && x > 34 && y > gun2.getY() && !(gun2.getGunnerStatus() == Gun.gunnerStatus.zombie)) {
			// Same layout as column one, for gun2, over x between 34 and 68.
			fireGun = 2;

			// bullet 1
			float mB1_x_pos = gun2.getX() + gun2.getWidth() / 2.0F - 2;
			float mB1_y_pos = gun2.getY();
			float mB1_rotate = gun2.getRotation();
			float mB1_x_origin = gun2.getX() + gun2.getWidth() / 2.0F - 1;
			float mB1_y_origin = gun2.getY() + gun2.getHeight() / 2.0F;

			Bullet bullet = new Bullet(mB1_x_pos, mB1_y_pos, 1, 7, mB1_rotate, mB1_x_origin, mB1_y_origin);

			// bullet 2
			float mB2_x_pos = gun2.getX() + gun2.getWidth() / 2.0F + 2;
			float mB2_y_pos = gun2.getY();
			float mB2_rotate = gun2.getRotation();
			float mB2_x_origin = gun2.getX() + gun2.getWidth() / 2.0F - 1;
			float mB2_y_origin = gun2.getY() + gun2.getHeight() / 2.0F;

			Bullet bullet2 = new Bullet(mB2_x_pos, mB2_y_pos, 1, 7, mB2_rotate, mB2_x_origin, mB2_y_origin);

			// gunfire 1
			float mGF1_x_pos = gun2.getX() + 4;
			float mGF1_y_pos = gun2.getY() - 14;
			float mGF1_rotate = gun2.getRotation();
			float mGF1_x_origin = gun2.getX() + gun2.getWidth() / 2.0F - 1;
			float mGF1_y_origin = gun2.getY() + gun2.getHeight() / 2.0F;

			GunFire mgunFire1 = new GunFire(mGF1_x_pos, mGF1_y_pos, 6, 14, mGF1_rotate, mGF1_x_origin, mGF1_y_origin);

			// gunFire 2
			float mGF2_x_pos = gun2.getX() + 10;
			float mGF2_y_pos = gun2.getY() - 14;
			float mGF2_rotate = gun2.getRotation();
			float mGF2_x_origin = gun2.getX() + gun2.getWidth() / 2.0F - 1;
			float mGF2_y_origin = gun2.getY() + gun2.getHeight() / 2.0F;

			GunFire mgunFire2 = new GunFire(mGF2_x_pos, mGF2_y_pos, 6, 14, mGF2_rotate, mGF2_x_origin, mGF2_y_origin);

			bullets.add(bullet);
			bullets.add(bullet2);

			gunFires.add(mgunFire1);
			gunFires.add(mgunFire2);

			// play gun sound
			AssetLoader.playGunShoot();

		} else if (x < 108 && x > 68 && y > gun3.getY() && !(gun3.getGunnerStatus() == Gun.gunnerStatus.zombie)) {
			// Same layout for gun3, over x between 68 and 108, a band wider than the 34 used by
			// the first two columns.
			fireGun = 3;

			float mB1_x_pos = gun3.getX() + gun3.getWidth() / 2.0F - 2;
			float mB1_y_pos = gun3.getY();
			float mB1_rotate = gun3.getRotation();
			float mB1_x_origin = gun3.getX() + gun3.getWidth() / 2.0F - 1;
			float mB1_y_origin = gun3.getY() + gun3.getHeight() / 2.0F;

			Bullet bullet = new Bullet(mB1_x_pos, mB1_y_pos, 1, 7, mB1_rotate, mB1_x_origin, mB1_y_origin);

			// bullet 2
			float mB2_x_pos = gun3.getX() + gun3.getWidth() / 2.0F + 2;
			float mB2_y_pos = gun3.getY();
			float mB2_rotate = gun3.getRotation();
			float mB2_x_origin = gun3.getX() + gun3.getWidth() / 2.0F - 1;
			float mB2_y_origin = gun3.getY() + gun3.getHeight() / 2.0F;

			Bullet bullet2 = new Bullet(mB2_x_pos, mB2_y_pos, 1, 7, mB2_rotate, mB2_x_origin, mB2_y_origin);

			// gunfire 1
			float mGF1_x_pos = gun3.getX() + 4;
			float mGF1_y_pos = gun3.getY() - 14;
			float mGF1_rotate = gun3.getRotation();
			float mGF1_x_origin = gun3.getX() + gun3.getWidth() / 2.0F - 1;
			float mGF1_y_origin = gun3.getY() + gun3.getHeight() / 2.0F;

			GunFire mgunFire1 = new GunFire(mGF1_x_pos, mGF1_y_pos, 6, 14, mGF1_rotate, mGF1_x_origin, mGF1_y_origin);

			// gunFire 2
			float mGF2_x_pos = gun3.getX() + 10;
			float mGF2_y_pos = gun3.getY() - 14;
			float mGF2_rotate = gun3.getRotation();
			float mGF2_x_origin = gun3.getX() + gun3.getWidth() / 2.0F - 1;
			float mGF2_y_origin = gun3.getY() + gun3.getHeight() / 2.0F;

			GunFire mgunFire2 = new GunFire(mGF2_x_pos, mGF2_y_pos, 6, 14, mGF2_rotate, mGF2_x_origin, mGF2_y_origin);

			bullets.add(bullet);
			bullets.add(bullet2);

			gunFires.add(mgunFire1);
			gunFires.add(mgunFire2);

			// play gun sound
			AssetLoader.playGunShoot();

		} else if (x > 108 && y > gun4.getY() && !(gun4.getGunnerStatus() == Gun.gunnerStatus.zombie)) {
			// Column four has no right bound and takes every x above 108.
			fireGun = 4;

			// bullet 1
			float mB1_x_pos = gun4.getX() + gun4.getWidth() / 2.0F - 2;
			float mB1_y_pos = gun4.getY();
			float mB1_rotate = gun4.getRotation();
			float mB1_x_origin = gun4.getX() + gun4.getWidth() / 2.0F - 1;
			float mB1_y_origin = gun4.getY() + gun4.getHeight() / 2.0F;

			Bullet mbullet1 = new Bullet(mB1_x_pos, mB1_y_pos, 1, 7, mB1_rotate, mB1_x_origin, mB1_y_origin);

			// bullet 2
			float mB2_x_pos = gun4.getX() + gun4.getWidth() / 2.0F + 2;
			float mB2_y_pos = gun4.getY();
			float mB2_rotate = gun4.getRotation();
			float mB2_x_origin = gun4.getX() + gun4.getWidth() / 2.0F - 1;
			float mB2_y_origin = gun4.getY() + gun4.getHeight() / 2.0F;

			Bullet mbullet2 = new Bullet(mB2_x_pos, mB2_y_pos, 1, 7, mB2_rotate, mB2_x_origin, mB2_y_origin);

			// gunfire 1
			float mGF1_x_pos = gun4.getX() + 4;
			float mGF1_y_pos = gun4.getY() - 14;
			float mGF1_rotate = gun4.getRotation();
			float mGF1_x_origin = gun4.getX() + gun4.getWidth() / 2.0F - 1;
			float mGF1_y_origin = gun4.getY() + gun4.getHeight() / 2.0F;

			GunFire mgunFire1 = new GunFire(mGF1_x_pos, mGF1_y_pos, 6, 14, mGF1_rotate, mGF1_x_origin, mGF1_y_origin);

			// gunFire 2
			float mGF2_x_pos = gun4.getX() + 10;
			float mGF2_y_pos = gun4.getY() - 14;
			float mGF2_rotate = gun4.getRotation();
			float mGF2_x_origin = gun4.getX() + gun4.getWidth() / 2.0F - 1;
			float mGF2_y_origin = gun4.getY() + gun4.getHeight() / 2.0F;

			GunFire mgunFire2 = new GunFire(mGF2_x_pos, mGF2_y_pos, 6, 14, mGF2_rotate, mGF2_x_origin, mGF2_y_origin);

			bullets.add(mbullet1);
			bullets.add(mbullet2);

			gunFires.add(mgunFire1);
			gunFires.add(mgunFire2);

			// play gun sound
			AssetLoader.playGunShoot();

		} else {
			// A tap that neither selects nor fires resets fireGun, but selectedGun is left
			// unchanged.
			fireGun = 0;
		}

	}

	public Gun getGun1() {
		return gun1;
	}

	public Gun getGun2() {
		return gun2;
	}

	public Gun getGun3() {
		return gun3;
	}

	public Gun getGun4() {
		return gun4;
	}

	/**
	 * This runs before detectCollisions in update, so a bullet hidden by a hit stays in the list
	 * for one frame and is dropped on the next call.
	 */
	private void updateBullets() {
		for (int i = 0; i < bullets.size(); i++) {
			Bullet bullet = bullets.get(i);

			if (bullet.isVisible()) {
				bullet.update(gameHeight, gameWidth);
			} else {
				// remove bullet if not visible; the next one moves into slot i
				bullets.remove(i--);
			}
		}
	}

	private void updateGunFires() {
		for (int i = 0; i < gunFires.size(); i++) {
			GunFire gunFire = gunFires.get(i);

			if (gunFire.isVisible()) {
				gunFire.update();
			} else {
				// remove gun fire if not visible; the next one moves into slot i
				gunFires.remove(i--);
			}
		}
	}

	/**
	 * Every visible zombie is tested against every visible bullet, so the cost grows with both
	 * list sizes. A bullet that goes on to be hidden is skipped by the zombies tested after it.
	 */
	private void detectCollisions() { // detect bullets collision with zombies
		for (int i = 0; i < zombies.size(); i++) {
			Zombie zombie = zombies.get(i);

			if (!zombie.isVisible())
				continue;

			for (int j = 0; j < bullets.size(); j++) {
				Bullet bullet = bullets.get(j);

				if (!bullet.isVisible())
					continue;

				if (zombie.collides(bullet)) {

					// Points and applyDamage come only when getZombieLife() reads 0 after the hit.
					// A monster gives 5 and each other listed type gives 1. A type outside the
					// list scores nothing but still gets applyDamage.
					if (zombie.getZombieLife() == 0) {
						// score by zombie type
						if (zombie.getZombieType() == SFEngine.greyZombieType) {
							addScore(1);
                        } else if(zombie.getZombieType() == SFEngine.toothZombieType) {
                            addScore(1);
                        } else if(zombie.getZombieType() == SFEngine.clawZombieType) {
                            addScore(1);
                        } else if(zombie.getZombieType() == SFEngine.dualZombieType) {
                            addScore(1);
                        }else if(zombie.getZombieType() == SFEngine.monsterZombieType) {
                            addScore(5);
                        }else if(zombie.getZombieType() == SFEngine.greySwarmZombieType) {
                            addScore(1);
                        }

						zombie.applyDamage();
					}

					// Bullets pass through zombies already in the deadAlready state and stay in
					// flight.
					if (!(zombie.getCurrentStatus() == Zombie.visibleStatus.deadAlready)) {

						bullet.setVisible(false);
					}
				}

			}
		}

	}

	/**
	 * Splits the width into quarters of q = gameWidth / 2 / 2 and picks an x inside the chosen
	 * one. With gameWidth 136, q is 34: position 1 gives 0 to 33, 2 gives 34 to 68, 3 gives 68 to
	 * 101, and 4 gives 102 to 125. Position 4 needs q above 10, or nextInt gets a bound of zero or
	 * less and throws. Any other position value leaves the tick without a spawn.
	 */
	private void createGreyZombieSwarm(int zombiePosition) {
		if (zombiePosition == 1) {

			Zombie mzombie = new Zombie(randomPos.nextInt(gameWidth / 2 / 2), 0, 13, 13, SFEngine.greySwarmZombieLife,
					SFEngine.greySwarmZombieType, SFEngine.greySwarmZombieSpeed);
			zombies.add(mzombie);

		} else if (zombiePosition == 2) {

			Zombie mzombie = new Zombie((randomPos.nextInt(gameWidth / 2 - gameWidth / 2 / 2 + 1) + gameWidth / 2 / 2),
					0, 13, 13, SFEngine.greySwarmZombieLife, SFEngine.greySwarmZombieType, SFEngine.greySwarmZombieSpeed);
			zombies.add(mzombie);

		} else if (zombiePosition == 3) {

			Zombie mzombie = new Zombie(
					(randomPos.nextInt(gameWidth - gameWidth / 2 / 2 - gameWidth / 2) + gameWidth / 2), 0, 13, 13,
					SFEngine.greySwarmZombieLife, SFEngine.greySwarmZombieType, SFEngine.greySwarmZombieSpeed);
			zombies.add(mzombie);
			
		} else if (zombiePosition == 4) {

			Zombie mzombie = new Zombie(
					(randomPos.nextInt(gameWidth - (gameWidth - gameWidth / 2 / 2) - 10) + (gameWidth - gameWidth / 2 / 2)), 0, 13, 13,
					SFEngine.greySwarmZombieLife, SFEngine.greySwarmZombieType, SFEngine.greySwarmZombieSpeed);
			zombies.add(mzombie);
		}
	}

	private void createGreyZombie() {

		// Spawn x runs from 0 to gameWidth - 16 at y 0, so gameWidth must be above 15.
		Zombie mzombie = new Zombie(randomPos.nextInt(gameWidth - 15), 0, 13, 13, SFEngine.greyZombieLife,
				SFEngine.greyZombieType, SFEngine.greyZombieSpeed);
		zombies.add(mzombie);

	}

	private void createToothZombie() {

		Zombie mzombie = new Zombie(randomPos.nextInt(gameWidth - 15), 0, 13, 13, SFEngine.toothZombieLife,
				SFEngine.toothZombieType, SFEngine.toothZombieSpeed);
		zombies.add(mzombie);

	}

	private void createClawZombie() {
		Zombie mzombie = new Zombie(randomPos.nextInt(gameWidth - 15), 0, 13, 13, SFEngine.clawZombieLife,
				SFEngine.clawZombieType, SFEngine.clawZombieSpeed);
		zombies.add(mzombie);
	}

	private void createDualZombie() {
		// Dual zombies are 15 by 15, larger than the 13 by 13 grey, tooth and claw types.
		Zombie mzombie = new Zombie(randomPos.nextInt(gameWidth - 15), 0, 15, 15, SFEngine.dualZombieLife,
				SFEngine.dualZombieType, SFEngine.dualZombieSpeed);
		zombies.add(mzombie);
	}

	private void createMonsterZombie() {

		// Monsters are the largest at 25 by 25 and score 5 in detectCollisions.
		Zombie mzombie = new Zombie(randomPos.nextInt(gameWidth - 15), 0, 25, 25, SFEngine.monsterZombieLife,
				SFEngine.monsterZombieType, SFEngine.monsterZombieSpeed);
		zombies.add(mzombie);

	}

	/**
	 * When a zombie's update sets it dead, it turns deadAlready at the end of the same pass and
	 * stops being updated. Its life span then drops by one each pass until it reaches 0 and it is
	 * removed. Any zombie whose life span reads 0 is removed the same way, and the i-- keeps the
	 * next zombie from being skipped.
	 */
	private void updateZombies() { // update created zombie
		for (int i = 0; i < zombies.size(); i++) {
			Zombie zombie = zombies.get(i);

			if (zombie.getCurrentStatus() != Zombie.visibleStatus.deadAlready && zombie.getLifeSpan() != 0) {
				zombie.update(gameHeight, gameWidth, gun1, gun2, gun3, gun4);
			} else if (zombie.getLifeSpan() == 0) {
				zombies.remove(i--);
			}

			// dead zombies count down their life span before removal
			if (zombie.getCurrentStatus() == Zombie.visibleStatus.deadAlready) {
				zombie.subLifeSpan();
			}

			if (zombie.getCurrentStatus() == Zombie.visibleStatus.dead) {
				zombie.setCurrentStatus(Zombie.visibleStatus.deadAlready);
			}

		}
	}

	public void onRestartZombie() { // reset
		// This replaces the list rather than clearing it, so a reference taken earlier from
		// getZombies keeps the old zombies. Timer 0 restarts the spawn schedule, and a swarm
		// counter of 0 restarts swarm growth.
		zombies = new ArrayList<Zombie>();
		SFEngine.zombieCounter = 2000;
		SFEngine.timer = 0;
		SFEngine.zombieSwarmCounter = 0;
		SFEngine.swarmActive = false;
	}

	public void onRestartBullets() {
		// The list is replaced, as in onRestartZombie, so earlier getBullets references keep the
		// old bullets.
		bullets = new ArrayList<Bullet>();
	}

	/**
	 * Returns the live list as a raw type, so a caller that adds or removes entries changes what
	 * this class updates.
	 */
	public ArrayList getBullets() {
		return bullets;
	}

	public ArrayList getGunFires() {
		return gunFires;
	}

	public ArrayList getZombies() {
		return zombies;
	}

}
