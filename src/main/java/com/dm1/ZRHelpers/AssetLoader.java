/*
 * Loads every texture, sprite region, animation, sound and font into public static fields that the
 * rest of the game reads directly. It also keeps the high score in libGDX preferences. load() must
 * run before any field is read and before getHighScore or setHighScore is called, because it
 * assigns prefs. dispose() releases the textures, fonts and sounds, after which the regions and
 * animations built on those textures can no longer be drawn. Every play method checks
 * SFEngine.mute first, so muting silences all effects without unloading them.
 */
package com.dm1.ZRHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

	// 2D Texture
	private static Preferences prefs;
	public static Texture texture, logoTexture;
	public static TextureRegion logo, bg, gun, bullet, gunFire, gunnerDead,
			greyZombieLeft, greyZombieRight, greyZombieALeft,
			greyZombieARight, greyZombieDead, clawZombieLeft, clawZombieRight,
			clawZombieALeft, clawZombieARight, clawZombieDead,
			monsterZombieLeft, monsterZombieRight, monsterZombieDead,
			toothZombieLeft, toothZombieRight, toothZombieAMid,
			toothZombieAFront, toothZombieDead, dualZombieLeft,
			dualZombieRight, dualZombieALeft, dualZombieARight,
			dualZombieDead, playButtonUp, playButtonDown, transparentColor,
			ready, retry, retryPassive, arrow, ammo, sandBag, toSelect,
			toRotate, toShoot, jayNepal, kiloBolt, credits, thumb, soundPlay,
			soundMute, lsf, gameOver, highScore, scoreboard, zombieFry;

	// Animation
	public static Animation<TextureRegion> greyZombieAnimation, greyZombieAtkAnimation,
			clawZombieAnimation, clawZombieAtkAnimation,
			monsterZombieAnimation, toothZombieAnimation,
			toothZombieAtkAnimation, dualZombieAnimation,
			dualZombieAtkAnimation;

	// Sound effects
	public static Sound gunShoot, manScream, wind, ak47, explosion, artillery;

	// Music
	public static Sound bgMusic;

	// Font
	public static BitmapFont font, shadow, whiteFont;

	// Method to load assets #Region AssetLoader logo and wallpaper
	public static void load() {

		logoTexture = new Texture(Gdx.files.internal("data/dreamerM1Logo.png"));
		// The logo uses linear filtering, so it blends smoothly when scaled. The sprite sheet uses
		// nearest filtering, which keeps its pixel edges hard.
		logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		logo = new TextureRegion(logoTexture, 0, 0, 512, 114);

		// #Region Asset Loader Spritesheet
		texture = new Texture(Gdx.files.internal("data/zombieFryTexture2.png"));
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

		// 2D assets
		setGunnerAssets();
		setGreyZombieAssets();
		setMonsterZombieAssets();
		setClawZombieAssets();
		setToothZombieAssets();
		setDualZombieAssets();
		setSoundEffects();
		setFonts();

		// Positioning Texture Region for User interface Design
		playButtonUp = new TextureRegion(texture, 449, 446, 29, 16);
		playButtonDown = new TextureRegion(texture, 478, 446, 29, 16);
		// Every region is flipped on the y axis, and the fonts get a negative y scale, so sprites
		// and text share one vertical orientation when drawn.
		playButtonUp.flip(false, true);
		playButtonDown.flip(false, true);

		ready = new TextureRegion(texture, 339, 466, 55, 7);
		ready.flip(false, true);

		toSelect = new TextureRegion(texture, 346, 386, 95, 16);
		toSelect.flip(false, true);

		toRotate = new TextureRegion(texture, 346, 368, 95, 16);
		toRotate.flip(false, true);

		toShoot = new TextureRegion(texture, 346, 349, 95, 16);
		toShoot.flip(false, true);

		transparentColor = new TextureRegion(texture, 3, 30, 2, 2);
		transparentColor.flip(false, true);

		retry = new TextureRegion(texture, 346, 493, 33, 7);
		retry.flip(false, true);

		retryPassive = new TextureRegion(texture, 346, 502, 33, 7);
		retryPassive.flip(false, true);

		arrow = new TextureRegion(texture, 346, 310, 21, 6);
		arrow.flip(false, true);

		ammo = new TextureRegion(texture, 346, 267, 71, 39);
		ammo.flip(false, true);

		sandBag = new TextureRegion(texture, 430, 267, 73, 18);
		sandBag.flip(false, true);

		jayNepal = new TextureRegion(texture, 346, 439, 43, 6);
		jayNepal.flip(false, true);

		kiloBolt = new TextureRegion(texture, 346, 454, 78, 6);
		kiloBolt.flip(false, true);

		credits = new TextureRegion(texture, 346, 459, 33, 6);
		credits.flip(false, true);

		thumb = new TextureRegion(texture, 346, 316, 25, 31);
		thumb.flip(false, true);

		soundPlay = new TextureRegion(texture, 379, 316, 16, 26);
		soundPlay.flip(false, true);

		soundMute = new TextureRegion(texture, 395, 316, 16, 26);
		soundMute.flip(false, true);

		lsf = new TextureRegion(texture, 346, 448, 50, 6);
		lsf.flip(false, true);

		gameOver = new TextureRegion(texture, 346, 475, 46, 7);
		gameOver.flip(false, true);

		scoreboard = new TextureRegion(texture, 398, 466, 113, 45);
		scoreboard.flip(false, true);

		highScore = new TextureRegion(texture, 346, 484, 48, 7);
		highScore.flip(false, true);

		// Main title
		zombieFry = new TextureRegion(texture, 289, 409, 173, 24);
		zombieFry.flip(false, true);

		whiteFont = new BitmapFont(Gdx.files.internal("data/whitetext.fnt"));
		// The white font is scaled to 0.1, smaller than the 0.15 used for the other two fonts. Its
		// negative y scale flips its glyphs the same way the regions are flipped.
		whiteFont.getData().setScale(.1f, -.1f);

		// Preferences persist between runs under this name, so the best score survives restarts of
		// the app.
		prefs = Gdx.app.getPreferences("ZombieFry");

		// The key is seeded only when absent, so a first run reads 0 and an existing best is kept.
		// The seeded value reaches storage on the next flush, which setHighScore performs.
		if (!prefs.contains("highScore"))
			prefs.putInteger("highScore", 0);
	}

	// Setting high score value
	public static void setHighScore(int val) {
		prefs.putInteger("highScore", val);
		// Flushing writes at once, so a new best is kept even if the app is closed right after.
		prefs.flush();
	}

	// Getting highscore value from preferences
	public static int getHighScore() {
		// load() seeds this key, so after load it always exists.
		return prefs.getInteger("highScore");
	}

	// Setting the assets of the GUnner, Bullets, background
	private static void setGunnerAssets() {

		// The gunner, bullet, muzzle flash and background are plain regions with no animation.
		gun = new TextureRegion(texture, 147, 276, 141, 231);
		gun.flip(false, true);

		gunnerDead = new TextureRegion(texture, 294, 200, 51, 58);
		gunnerDead.flip(false, true);

		bullet = new TextureRegion(texture, 4, 5, 2, 11);
		bullet.flip(false, true);

		gunFire = new TextureRegion(texture, 0, 0, 10, 24);
		gunFire.flip(false, true);

		bg = new TextureRegion(texture, 0, 289, 145, 203);
		bg.flip(false, true);
		
	}

	// Grey Zombie Assets/ Animation
	private static void setGreyZombieAssets() {

		greyZombieLeft = new TextureRegion(texture, 0, 202, 63, 43);
		greyZombieLeft.flip(false, true);

		greyZombieRight = new TextureRegion(texture, 63, 202, 63, 43);
		greyZombieRight.flip(false, true);

		// Attack frames are cut at a different size from the walk frames, 47 by 40 against 63 by
		// 43.
		greyZombieALeft = new TextureRegion(texture, 130, 202, 47, 40);
		greyZombieALeft.flip(false, true);

		greyZombieARight = new TextureRegion(texture, 179, 202, 47, 40);
		greyZombieARight.flip(false, true);

		greyZombieDead = new TextureRegion(texture, 230, 205, 59, 51);
		greyZombieDead.flip(false, true);

		// Animation for Moving
		TextureRegion[] greyZombieWalk = { greyZombieLeft, greyZombieRight };
		// Each frame lasts 0.3 seconds. With two frames, LOOP_PINGPONG simply alternates them: a
		// state time of 0.45 gives index 1 (right), and 0.65 gives 2 mod 2 = 0 (left).
		greyZombieAnimation = new Animation(0.3f, greyZombieWalk);
		greyZombieAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		// Animation for Attacking
		TextureRegion[] greyZombieAtk = { greyZombieALeft, greyZombieARight };
		greyZombieAtkAnimation = new Animation(0.3f, greyZombieAtk);
		greyZombieAtkAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
	}
	
	// Monster Zombie Assets/Animation
	private static void setMonsterZombieAssets() {

		// The two monster walk frames differ in width, 81 against 63, so drawing at a fixed size
		// stretches them differently.
		monsterZombieLeft = new TextureRegion(texture, 38, 0, 81, 76);
		monsterZombieLeft.flip(false, true);

		monsterZombieRight = new TextureRegion(texture, 120, 0, 63, 76);
		monsterZombieRight.flip(false, true);

		// The monster, claw and dual zombies share one death rectangle, 312,90,67,51. The grey and
		// tooth zombies share 230,205,59,51.
		monsterZombieDead = new TextureRegion(texture, 312, 90, 67, 51);
		monsterZombieDead.flip(false, true);

		// Animation for Moving
		TextureRegion[] monsterZombieWalk = { monsterZombieLeft,
				monsterZombieRight };
		// At 0.35 seconds per frame this walk cycles a little slower than the other types. Only a
		// walk animation is built here, with no attack frames.
		monsterZombieAnimation = new Animation(0.35f, monsterZombieWalk);
		monsterZombieAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
	}

	// Claw Zombie Assets/ Animation
	private static void setClawZombieAssets() {

		clawZombieLeft = new TextureRegion(texture, 0, 145, 88, 39);
		clawZombieLeft.flip(false, true);

		clawZombieRight = new TextureRegion(texture, 90, 145, 88, 39);
		clawZombieRight.flip(false, true);

		clawZombieALeft = new TextureRegion(texture, 180, 145, 70, 56);
		clawZombieALeft.flip(false, true);

		clawZombieARight = new TextureRegion(texture, 250, 145, 70, 56);
		clawZombieARight.flip(false, true);

		clawZombieDead = new TextureRegion(texture, 312, 90, 67, 51);
		clawZombieDead.flip(false, true);

		// Animation for Moving
		TextureRegion[] clawZombieWalk = { clawZombieLeft, clawZombieRight };
		clawZombieAnimation = new Animation(0.3f, clawZombieWalk);
		clawZombieAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		// Animation for ATtacking
		TextureRegion[] clawZombieAtk = { clawZombieALeft, clawZombieARight };
		clawZombieAtkAnimation = new Animation(0.3f, clawZombieAtk);
		clawZombieAtkAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
	}

	// Tooth Zombie Assets/Animation
	private static void setToothZombieAssets() {

		toothZombieLeft = new TextureRegion(texture, 199, 6, 62, 35);
		toothZombieLeft.flip(false, true);

		toothZombieRight = new TextureRegion(texture, 262, 6, 62, 35);
		toothZombieRight.flip(false, true);

		toothZombieAMid = new TextureRegion(texture, 327, 6, 62, 49);
		toothZombieAMid.flip(false, true);

		toothZombieAFront = new TextureRegion(texture, 391, 6, 62, 49);
		toothZombieAFront.flip(false, true);

		toothZombieDead = new TextureRegion(texture, 230, 205, 59, 51);
		toothZombieDead.flip(false, true);

		// Animation for Moving
		TextureRegion[] toothZombieWalk = { toothZombieLeft, toothZombieRight };
		toothZombieAnimation = new Animation(0.3f, toothZombieWalk);
		toothZombieAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		// Animation for ATtacking
		TextureRegion[] toothZombieAtk = { toothZombieAMid, toothZombieAFront };
		toothZombieAtkAnimation = new Animation(0.3f, toothZombieAtk);
		toothZombieAtkAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
	}

	// Dual Zombie Assets/Animation
	private static void setDualZombieAssets() {

		dualZombieLeft = new TextureRegion(texture, 0, 80, 88, 50);
		dualZombieLeft.flip(false, true);

		dualZombieRight = new TextureRegion(texture, 88, 80, 88, 50);
		dualZombieRight.flip(false, true);

		dualZombieALeft = new TextureRegion(texture, 176, 80, 69, 67);
		dualZombieALeft.flip(false, true);

		dualZombieARight = new TextureRegion(texture, 246, 80, 69, 67);
		dualZombieARight.flip(false, true);

		dualZombieDead = new TextureRegion(texture, 312, 90, 67, 51);
		dualZombieDead.flip(false, true);

		// Animation for Moving
		TextureRegion[] dualZombieWalk = { dualZombieLeft, dualZombieRight };
		dualZombieAnimation = new Animation(0.3f, dualZombieWalk);
		dualZombieAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

		// Animation for ATtacking
		TextureRegion[] dualZombieAtk = { dualZombieALeft, dualZombieARight };
		dualZombieAtkAnimation = new Animation(0.3f, dualZombieAtk);
		dualZombieAtkAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
	}

	// Sound effects used in the game
	private static void setSoundEffects() {

		// Each effect is loaded whole into memory as a Sound. Sounds load whether or not the game
		// is muted.
		gunShoot = Gdx.audio.newSound(Gdx.files.internal("data/gunSound.ogg"));
		manScream = Gdx.audio.newSound(Gdx
				.files.internal("data/manScreams.ogg"));
		wind = Gdx.audio.newSound(Gdx
				.files.internal("data/wind.ogg"));
		ak47 = Gdx.audio.newSound(Gdx
				.files.internal("data/ak47.ogg"));
		explosion = Gdx.audio.newSound(Gdx
				.files.internal("data/explosion.ogg"));
		artillery = Gdx.audio.newSound(Gdx
				.files.internal("data/artillery.ogg"));

	}

	// Text and shadow fonts
	private static void setFonts() {
		// Text
		font = new BitmapFont(Gdx.files.internal("data/text.fnt"));
		font.getData().setScale(.15f, -.15f);

		// Shadow
		shadow = new BitmapFont(Gdx.files.internal("data/shadow.fnt"));
		shadow.getData().setScale(.15f, -.15f);
	}

	// Releasing loaded assets
	public static void dispose() {
		// Disposing textures
		texture.dispose();
		logoTexture.dispose();
		font.dispose();
		shadow.dispose();
		whiteFont.dispose();
		gunShoot.dispose();
		gunShoot.dispose();
		manScream.dispose();
		wind.dispose();
		ak47.dispose();
		explosion.dispose();
		artillery.dispose();
	}

	public static void playGunShoot() {
		if (!SFEngine.mute) {
			// Plays at half volume, normal pitch (1) and centred pan (0).
			gunShoot.play(.5f, 1, 0);
		}
	}

	public static void playManScream() {
		if (!SFEngine.mute) {
			// With no arguments the sound plays at full volume.
			manScream.play();
		}
	}
	
	public static void playWind() {
		if (!SFEngine.mute) {
			// The wind plays quieter than the gunshot, at 0.3 volume.
			wind.play(.3f, 1, 0);
		}
	}
	public static void playAk47() {
		if (!SFEngine.mute) {
			ak47.play();
		}
	}	
	public static void playExplosion(){
		if (!SFEngine.mute) {
			explosion.play();
		}
	}
	public static void playArtillery(){
		if (!SFEngine.mute) {
			artillery.play();
		}
	}

}
