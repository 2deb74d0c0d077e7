/*
 * Draws one frame of the game with libGDX on each render call. It clears the screen and paints a
 * background, then picks which layers to draw from the world's current state (running, ready,
 * menu, game over or high score), and last lays a fading colour overlay on top. Guns, bullets,
 * muzzle flashes and zombies are read live from the world's WeaponHandler every frame, while
 * textures and animations are copied once from AssetLoader's static fields at construction. The
 * after-game countdown lives in static SFEngine fields that drawRestTimer advances and drawRetry
 * reads, so render calls them in that order. prepareTransition starts a tween on a shared alpha
 * value, which drawTransition advances with the frame delta until it reaches zero.
 */
package com.dm1.GameWorld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.dm1.GameObjects.Bullet;
import com.dm1.GameObjects.Gun;
import com.dm1.GameObjects.GunFire;
import com.dm1.GameObjects.WeaponHandler;
import com.dm1.GameObjects.Zombie;
import com.dm1.TweenAccessors.Value;
import com.dm1.TweenAccessors.ValueAccessor;
import com.dm1.ZRHelpers.AssetLoader;
import com.dm1.ZRHelpers.IActivityRequestHandler;
import com.dm1.ZRHelpers.InputHandler;
import com.dm1.ZRHelpers.MathUtils;
import com.dm1.ZRHelpers.SFEngine;
import com.dm1.ui.SimpleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing happens through a y-down camera 136 units wide. X positions are used as raw world units,
 * while many y positions and heights pass through MathUtils.getDynamicY first.
 */
public class GameRenderer {

    /**
     * Source of the state flags, the score and the WeaponHandler that render consults every frame.
     */
    private GameWorld myWorld;
    private OrthographicCamera cam;
    private ShapeRenderer shapeRenderer;
    private IActivityRequestHandler myRequestHandler;
    private List<SimpleButton> menuButtons;
    private List<SimpleButton> retryButtons;
    private List<SimpleButton> soundButtons;

    /**
     * Cached by initGameObjects. Its bullet, gun fire and zombie lists are fetched again on every
     * draw, so additions and removals show up at once.
     */
    private WeaponHandler gunHandler;

    private Gun gun1;
    private Gun gun2;
    private Gun gun3;
    private Gun gun4;

    private ArrayList<Animation> zombieAnimationList = new ArrayList<Animation>();
    private SpriteBatch batcher;

    private TweenManager manager;

    //Game Objects
    private TextureRegion gun;
    private TextureRegion gunnerDead;
    private TextureRegion bullet;
    private TextureRegion bg;

    //Game Assets
    private TextureRegion toSelect;
    private TextureRegion toRotate;
    private TextureRegion toShoot;
    private TextureRegion zombieFry;
    private TextureRegion gameOver;
    private TextureRegion highScore;
    private TextureRegion ready;
    private TextureRegion sandBag;
    private TextureRegion retry;
    private TextureRegion retryPassive;
    private TextureRegion scoreboard;
    private TextureRegion soundPlay;
    private TextureRegion soundMute;
    private TextureRegion thumb;
    private TextureRegion ammo;
    private TextureRegion arrow;

    //Animations
    private Animation<TextureRegion> greyZombieAnimation;
    private Animation<TextureRegion> dualZombieAnimation;
    private Animation<TextureRegion> monsterZombieAnimation;
    private Animation<TextureRegion> clawZombieAnimation;
    private Animation<TextureRegion> toothZombieAnimation;

    private Animation<TextureRegion> greyZombieAtkAnimation;
    private Animation<TextureRegion> dualZombieAtkAnimation;
    private Animation<TextureRegion> clawZombieAtkAnimation;
    private Animation<TextureRegion> toothZombieAtkAnimation;

    private TextureRegion greyZombieDead;
    private TextureRegion dualZombieDead;
    private TextureRegion clawZombieDead;
    private TextureRegion toothZombieDead;
    private TextureRegion monsterZombieDead;

    private TextureRegion gunFire;

    private TextureRegion credits;
    private TextureRegion jayNepal;
    private TextureRegion kiloBolt;
    private TextureRegion lsf;

    //Transition
    private Value alpha = new Value();
    private Color transitionColor;
    private TextureRegion transparentColor;

    /**
     * Half the gameHeight passed to the constructor, using integer division, so an odd height
     * rounds down (205 gives 102). Many HUD positions are offsets from it.
     */
    private int midPointY;
    private int gameHeight;
    private int gameWidth;

    /**
     * The current Gdx input processor must already be an InputHandler, because it is cast three
     * times here. AssetLoader must also be loaded first, since initAssets copies its static
     * fields.
     */
    public GameRenderer(GameWorld world, int gameHeight, int gameWidth, IActivityRequestHandler handler) {
        myWorld = world;
        this.midPointY = gameHeight / 2;
        this.gameHeight = gameHeight;
        this.gameWidth = gameWidth;
        menuButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuButtons();
        retryButtons = ((InputHandler) Gdx.input.getInputProcessor()).getRetryButtons();
        soundButtons = ((InputHandler) Gdx.input.getInputProcessor()).getSoundButtons();
        this.cam = new OrthographicCamera();
        // The y-down orthographic view is 136 wide and SFEngine.gameHeight tall, not the
        // gameHeight argument. Its matrix goes to both renderers once here, so later camera
        // changes would not reach them without setting it again.
        cam.setToOrtho(true, 136, SFEngine.gameHeight);
        batcher = new SpriteBatch();
        batcher.setProjectionMatrix(cam.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);
        initGameObjects();
        initAssets();
        // Must come before prepareTransition, which writes into this Color; a null field would
        // fail there.
        this.transitionColor = new Color();
        prepareTransition(255, 255, 255, .5f);
        // render calls showAds on this handler in every state branch, so it must be non-null.
        this.myRequestHandler = handler;
    }

    /**
     * Stores references only. If the world later swaps its WeaponHandler or guns, the renderer
     * keeps drawing the old objects until this is called again.
     */
    public void initGameObjects() {
        gunHandler = myWorld.getGunHandler();
        gun1 = gunHandler.getGun1();
        gun2 = gunHandler.getGun2();
        gun3 = gunHandler.getGun3();
        gun4 = gunHandler.getGun4();
    }

    /**
     * Copies references once, so AssetLoader fields reassigned after construction are not picked
     * up by this renderer.
     */
    private void initAssets() {
        gun = AssetLoader.gun;
        gunnerDead = AssetLoader.gunnerDead;
        bullet = AssetLoader.bullet;
        bg = AssetLoader.bg;
        gunFire = AssetLoader.gunFire;

        this.greyZombieAnimation = AssetLoader.greyZombieAnimation;
        this.dualZombieAnimation = AssetLoader.dualZombieAnimation;
        this.monsterZombieAnimation = AssetLoader.monsterZombieAnimation;
        this.clawZombieAnimation = AssetLoader.clawZombieAnimation;
        this.toothZombieAnimation = AssetLoader.toothZombieAnimation;
        this.greyZombieAtkAnimation = AssetLoader.greyZombieAtkAnimation;
        this.dualZombieAtkAnimation = AssetLoader.dualZombieAtkAnimation;
        this.clawZombieAtkAnimation = AssetLoader.clawZombieAtkAnimation;
        this.toothZombieAtkAnimation = AssetLoader.toothZombieAtkAnimation;
        this.greyZombieDead = AssetLoader.greyZombieDead;
        this.dualZombieDead = AssetLoader.dualZombieDead;
        this.clawZombieDead = AssetLoader.clawZombieDead;
        this.toothZombieDead = AssetLoader.toothZombieDead;
        this.monsterZombieDead = AssetLoader.monsterZombieDead;

        ready = AssetLoader.ready;
        zombieFry = AssetLoader.zombieFry;
        gameOver = AssetLoader.gameOver;
        highScore = AssetLoader.highScore;
        scoreboard = AssetLoader.scoreboard;
        retry = AssetLoader.retry;
        retryPassive = AssetLoader.retryPassive;
        toSelect = AssetLoader.toSelect;
        toRotate = AssetLoader.toRotate;
        toShoot = AssetLoader.toShoot;
        jayNepal = AssetLoader.jayNepal;
        kiloBolt = AssetLoader.kiloBolt;
        credits = AssetLoader.credits;
        lsf = AssetLoader.lsf;
        transparentColor = AssetLoader.transparentColor;
        thumb = AssetLoader.thumb;
        arrow = AssetLoader.arrow;
        ammo = AssetLoader.ammo;
        sandBag = AssetLoader.sandBag;
        soundPlay = AssetLoader.soundPlay;
        soundMute = AssetLoader.soundMute;
    }

    /**
     * Each of the four guns is drawn one of two ways, depending on its gunner status. A living
     * gunner gets the gun texture at full size, rotated about its centre. A zombie gunner gets
     * gunnerDead at half height, pushed down by half the gun height, with a fixed extra angle
     * added to the gun's rotation: none, 20, 143 and 300 degrees for guns 1 to 4.
     */
    private void drawGuns() {

        // The rotation origin is half the width across and half the scaled height down. For a gun
        // 10 wide, that puts the pivot 5 units from its left edge.
        if (gun1.getGunnerStatus() != Gun.gunnerStatus.zombie)
            batcher.draw(gun, gun1.getX(), MathUtils.getDynamicY((int) gun1.getY()), gun1.getWidth() / 2.0f, MathUtils.getDynamicY((int) gun1.getHeight()) / 2, gun1.getWidth(), MathUtils.getDynamicY((int) gun1.getHeight()), 1, 1, gun1.getRotation());

        // This test is the exact opposite of the one above, so only one of the two sprites is
        // drawn for gun 1.
        if (gun1.getGunnerStatus() == Gun.gunnerStatus.zombie)
            batcher.draw(gunnerDead, gun1.getX(), MathUtils.getDynamicY((int) gun1.getY()) + gun1.getHeight() / 2, gun1.getWidth() / 2.0f, MathUtils.getDynamicY((int) gun1.getHeight()) / 2, gun1.getWidth(), MathUtils.getDynamicY((int) gun1.getHeight()) / 2, 1, 1, gun1.getRotation());

        if (gun2.getGunnerStatus() != Gun.gunnerStatus.zombie)
            batcher.draw(gun, gun2.getX(), MathUtils.getDynamicY((int) gun2.getY()), gun2.getWidth() / 2.0f, MathUtils.getDynamicY((int) gun1.getHeight()) / 2, gun2.getWidth(), MathUtils.getDynamicY((int) gun1.getHeight()), 1, 1, gun2.getRotation());
        else
            batcher.draw(gunnerDead, gun2.getX(), MathUtils.getDynamicY((int) gun2.getY()) + gun2.getHeight() / 2, gun2.getWidth() / 2.0f, MathUtils.getDynamicY((int) gun1.getHeight()) / 2, gun2.getWidth(), MathUtils.getDynamicY((int) gun1.getHeight()) / 2, 1, 1, 20 + gun2.getRotation());


        if (gun3.getGunnerStatus() != Gun.gunnerStatus.zombie)
            batcher.draw(gun, gun3.getX(), MathUtils.getDynamicY((int) gun3.getY()), gun3.getWidth() / 2.0f, MathUtils.getDynamicY((int) gun3.getHeight()) / 2, gun3.getWidth(), MathUtils.getDynamicY((int) gun3.getHeight()), 1, 1, gun3.getRotation());
        else
            batcher.draw(gunnerDead, gun3.getX(), MathUtils.getDynamicY((int) gun3.getY()) + MathUtils.getDynamicY((int) gun3.getHeight()) / 2, gun3.getWidth() / 2.0f, MathUtils.getDynamicY((int) gun3.getHeight()) / 2, gun3.getWidth(), MathUtils.getDynamicY((int) gun3.getHeight()) / 2, 1, 1, 143 + gun3.getRotation());


        if (gun4.getGunnerStatus() != Gun.gunnerStatus.zombie)
            batcher.draw(gun, gun4.getX(), MathUtils.getDynamicY((int) gun4.getY()), gun4.getWidth() / 2.0f, MathUtils.getDynamicY((int) gun4.getHeight()) / 2, gun4.getWidth(), MathUtils.getDynamicY((int) gun4.getHeight()), 1, 1, gun4.getRotation());
        else
            batcher.draw(gunnerDead, gun4.getX(), MathUtils.getDynamicY((int) gun4.getY()) + MathUtils.getDynamicY((int) gun4.getHeight()) / 2, gun4.getWidth() / 2.0f, MathUtils.getDynamicY((int) gun4.getHeight()) / 2, gun4.getWidth(), MathUtils.getDynamicY((int) gun4.getHeight()) / 2, 1, 1, 300 + gun4.getRotation());

    }

    /**
     * Places fifteen spent shells at fixed spots. Each is 5 by 2, turned about (3,1) to a hand-set
     * angle, and sits 65 to 70 scaled units below midPointY.
     */
    private void drawAmmo() {
        batcher.draw(ammo, 6, midPointY + MathUtils.getDynamicY(65), 3, 1, 5, 2, 1, 1, 75);
        batcher.draw(ammo, 9, midPointY + MathUtils.getDynamicY(65), 3, 1, 5, 2, 1, 1, 90);
        batcher.draw(ammo, 7, midPointY + MathUtils.getDynamicY(70), 3, 1, 5, 2, 1, 1, 30);
        batcher.draw(ammo, 30, midPointY + MathUtils.getDynamicY(66), 3, 1, 5, 2, 1, 1, 112);
        batcher.draw(ammo, 43, midPointY + MathUtils.getDynamicY(65), 3, 1, 5, 2, 1, 1, 10);
        batcher.draw(ammo, 43, midPointY + MathUtils.getDynamicY(68), 3, 1, 5, 2, 1, 1, 25);
        batcher.draw(ammo, 64, midPointY + MathUtils.getDynamicY(70), 3, 1, 5, 2, 1, 1, 85);
        batcher.draw(ammo, 67, midPointY + MathUtils.getDynamicY(70), 3, 1, 5, 2, 1, 1, 85);
        batcher.draw(ammo, 69, midPointY + MathUtils.getDynamicY(70), 3, 1, 5, 2, 1, 1, 90);
        batcher.draw(ammo, 83, midPointY + MathUtils.getDynamicY(66), 3, 1, 5, 2, 1, 1, 90);
        batcher.draw(ammo, 98, midPointY + MathUtils.getDynamicY(70), 3, 1, 5, 2, 1, 1, 100);
        batcher.draw(ammo, 100, midPointY + MathUtils.getDynamicY(70), 3, 1, 5, 2, 1, 1, 102);
        batcher.draw(ammo, 121, midPointY + MathUtils.getDynamicY(70), 3, 1, 5, 2, 1, 1, 102);
        batcher.draw(ammo, 124, midPointY + MathUtils.getDynamicY(70), 3, 1, 5, 2, 1, 1, 90);
        batcher.draw(ammo, 126, midPointY + MathUtils.getDynamicY(70), 3, 1, 5, 2, 1, 1, 92);
    }

    /**
     * Ten sandbags in three rows, at midPointY + 60, + 15 and - 20. These offsets are added
     * unscaled, unlike the ammo offsets.
     */
    private void drawSandBags() {
        batcher.draw(sandBag, 11, midPointY + 60, 3, 1, 29, 5, 1, 1, 0);
        batcher.draw(sandBag, 25, midPointY + 60, 3, 1, 29, 5, 1, 1, 0);
        batcher.draw(sandBag, 75, midPointY + 60, 3, 1, 29, 5, 1, 1, 0);
        batcher.draw(sandBag, 95, midPointY + 60, 3, 1, 29, 5, 1, 1, 0);
        batcher.draw(sandBag, 31, midPointY +15, 3, 1, 25, 5, 1, 1, 0);
        batcher.draw(sandBag, 54, midPointY + 15, 3, 1, 25, 5, 1, 1, 0);
        batcher.draw(sandBag, 11, midPointY - 20, 3, 1, 29, 5, 1, 1, 0);
        batcher.draw(sandBag, 75, midPointY - 20, 3, 1, 29, 5, 1, 1, 0);
        batcher.draw(sandBag, 25, midPointY -20, 3, 1, 29, 5, 1, 1, 0);
        batcher.draw(sandBag, 95, midPointY - 20, 3, 1, 29, 5, 1, 1, 0);

    }


    /**
     * Walks the handler's bullet list by index each frame and skips bullets that are not visible.
     * Each bullet is rotated about (1,1) by its own rotation.
     */
    private void drawBullets() {
        ArrayList<Bullet> bullets = gunHandler.getBullets();
        for (int i = 0; i < bullets.size(); i++) {
            Bullet b = bullets.get(i);
            if (b.isVisible())
                batcher.draw(bullet, bullets.get(i).getX(), MathUtils.getDynamicY((int) bullets.get(i).getY()), 1, 1, bullets.get(i).getWidth(), MathUtils.getDynamicY((int) bullets.get(i).getHeight()), 1, 1, bullets.get(i).getRotation());
        }
    }

    /**
     * Converts the Java heap to whole mebibytes, with integer division truncating. The text is
     * right-aligned near x = 132 by moving it 2.5 units left per digit, so 23 MB is drawn at x =
     * 127.
     */
    private void renderHeapCounter() {
        int heapMegabytes = (int) (Gdx.app.getJavaHeap() / (1024 * 1024));
        int length = ("" + heapMegabytes).length();
        AssetLoader.whiteFont.draw(batcher, "" + heapMegabytes, 132 - 2.5f * length, MathUtils.getDynamicY(5));
    }

    /**
     * Same pattern as drawBullets, for muzzle flashes: visible entries only, rotated about (1,1).
     */
    private void drawGunFires() {
        ArrayList<GunFire> gunFires = gunHandler.getGunFires();
        for (int i = 0; i < gunFires.size(); i++) {
            GunFire g = gunFires.get(i);
            if (g.isVisible())
                batcher.draw(gunFire, gunFires.get(i).getX(), MathUtils.getDynamicY((int) gunFires.get(i).getY()), 1, 1, gunFires.get(i).getWidth(), MathUtils.getDynamicY((int) gunFires.get(i).getHeight()), 1, 1, gunFires.get(i).getRotation());
        }
    }

    /**
     * Chooses a sprite from the zombie's type and status. notHit uses the walking animation frame
     * at runTime, attacking uses the attack animation, and deadAlready uses the still dead image.
     * The monster type has no attack set, so any status except deadAlready shows its walking
     * animation. The grey swarm type reuses the grey zombie images. A type and status pair that
     * matches no branch is skipped, and zombies are drawn unrotated.
     */
    private void drawZombies(float runTime) {
        ArrayList<Zombie> zombies = gunHandler.getZombies();
        for (int i = 0; i < zombies.size(); i++) {
            Zombie zombie = zombies.get(i);
            if (zombie.isVisible()) {
                if (zombie.getZombieType() == SFEngine.greyZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.notHit)
                    batcher.draw(greyZombieAnimation.getKeyFrame(runTime), zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.greyZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.deadAlready)
                    batcher.draw(greyZombieDead, zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.greyZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.attacking)
                    batcher.draw(greyZombieAtkAnimation.getKeyFrame(runTime), zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.toothZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.notHit)
                    batcher.draw(toothZombieAnimation.getKeyFrame(runTime), zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.toothZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.deadAlready)
                    batcher.draw(toothZombieDead, zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.toothZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.attacking)
                    batcher.draw(toothZombieAtkAnimation.getKeyFrame(runTime), zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.clawZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.notHit)
                    batcher.draw(clawZombieAnimation.getKeyFrame(runTime), zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.clawZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.deadAlready)
                    batcher.draw(clawZombieDead, zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.clawZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.attacking)
                    batcher.draw(clawZombieAtkAnimation.getKeyFrame(runTime), zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.dualZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.notHit)
                    batcher.draw(dualZombieAnimation.getKeyFrame(runTime), zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.dualZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.deadAlready)
                    batcher.draw(dualZombieDead, zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.dualZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.attacking)
                    batcher.draw(dualZombieAtkAnimation.getKeyFrame(runTime), zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.monsterZombieType && zombie.getCurrentStatus() != Zombie.visibleStatus.deadAlready)
                    batcher.draw(monsterZombieAnimation.getKeyFrame(runTime), zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.monsterZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.deadAlready)
                    batcher.draw(monsterZombieDead, zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.greySwarmZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.notHit)
                    batcher.draw(greyZombieAnimation.getKeyFrame(runTime), zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.greySwarmZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.deadAlready)
                    batcher.draw(greyZombieDead, zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
                else if (zombie.getZombieType() == SFEngine.greySwarmZombieType && zombie.getCurrentStatus() == Zombie.visibleStatus.attacking)
                    batcher.draw(greyZombieAtkAnimation.getKeyFrame(runTime), zombies.get(i).getX(), MathUtils.getDynamicY((int) zombies.get(i).getY()), zombies.get(i).getWidth(), MathUtils.getDynamicY((int) zombies.get(i).getHeight()));
            }
        }
    }

    /**
     * delta drives the transition tween, and runTime picks the animation frames, so callers pass
     * the frame time and the accumulated time separately.
     */
    public void render(float delta, float runTime) {

        Gdx.gl.glClearColor(55 / 255.f, 80 / 255.f, 100 / 255.f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The shape pass ends before the sprite batch begins, because libGDX allows only one of
        // the two between begin and end at a time.
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(55 / 255.f, 80 / 255.f, 100 / 255.f, 1f);
        shapeRenderer.rect(0, 0, 136, 66);
        shapeRenderer.end();

        batcher.begin();
        // Disabling and then enabling leaves blending on, so transparent parts of the background
        // and sprites blend over what is beneath.
        batcher.disableBlending();
        batcher.enableBlending();

        // Stretches the background over the full SFEngine game area, so it covers the rectangle
        // filled above.
        batcher.draw(bg, 0, 0, SFEngine.gameWidth, SFEngine.gameHeight);

        // Only the first state that matches is drawn, and later draws land on top of earlier ones.
        // Ads are requested only in the game over and high score states.
        if (myWorld.isRunning()) {
            myRequestHandler.showAds(false);
            drawAmmo();
            drawGamePlay(runTime);
            drawScore();
        } else if (myWorld.isReady()) {
            myRequestHandler.showAds(false);
            drawAmmo();
            drawGamePlay(runTime);
            drawReady();
        } else if (myWorld.isMenu()) {
            myRequestHandler.showAds(false);
            drawMenuUI();
            drawSoundButton();
        } else if (myWorld.isGameOver()) {
            myRequestHandler.showAds(true);
            drawAmmo();
            drawScoreboard();
            drawCredits();
            drawGamePlay(runTime);
            drawGameOver();
            drawRestTimer();
            drawRetry();
            drawSoundButton();
        } else if (myWorld.isHighScore()) {
            myRequestHandler.showAds(true);
            drawScoreboard();
            drawGamePlay(runTime);
            drawHighScore();
            drawRestTimer();
            drawRetry();
            drawSoundButton();
        }

        batcher.end();
        // Runs after batcher.end because drawTransition opens its own ShapeRenderer pass. The
        // overlay therefore covers everything drawn this frame.
        drawTransition(delta);
    }

    /**
     * SFEngine.mute picks between the two icons, and both use the same spot. That spot is worked
     * out from soundPlay's region width for both x and y, so a width of 10 gives x = 136 - 15 =
     * 121.
     */
    private void drawSoundButton() {
        if (SFEngine.mute)
            batcher.draw(soundMute, 136 - (AssetLoader.soundPlay.getRegionWidth() + 5), SFEngine.gameHeight - (AssetLoader.soundPlay.getRegionWidth() + MathUtils.getDynamicY(5)), 10, MathUtils.getDynamicY(15));
        else
            batcher.draw(soundPlay, 136 - (AssetLoader.soundPlay.getRegionWidth() + 5), SFEngine.gameHeight - (AssetLoader.soundPlay.getRegionWidth() + MathUtils.getDynamicY(5)), 10, MathUtils.getDynamicY(15));
    }

    /**
     * Uses the shared static SFEngine.restTimer as a countdown. A negative value acts as a reset
     * request: the counter becomes 3, the frame tally becomes 0, and nothing is drawn that frame.
     * From 3, the counter reaches 2, 1 and 0 after 100, 200 and 300 unpaused calls, then stays at
     * 0. Because it counts frames rather than seconds, the real wait depends on the frame rate.
     */
    private void drawRestTimer() {
        if (SFEngine.restTimer < 0) {
            SFEngine.restTimer = 3;
            SFEngine.timer = 0;
        } else {
            if (!SFEngine.pause) {
                SFEngine.timer++;
                // counts down one step every 100 frames
                if (SFEngine.timer % 100 == 0 && SFEngine.restTimer > 0)
                    SFEngine.restTimer--;
            }
            // While paused, the tally stops but the current number is still drawn.
            AssetLoader.whiteFont.draw(batcher, "" + SFEngine.restTimer, 40, midPointY - MathUtils.getDynamicY(3));
        }
    }

    /**
     * Guns go first, then zombies, bullets and muzzle flashes, so each layer covers the one
     * before. Zombies appear only while the world is running.
     */
    private void drawGamePlay(float runTime) {
        drawGuns();
        if (myWorld.isRunning())
            drawZombies(runTime);
        drawBullets();
        drawGunFires();
    }

    /**
     * Colour channels are given as 0 to 255 and divided by 255. The overlay starts fully opaque
     * and fades to nothing over duration seconds.
     */
    public void prepareTransition(int r, int g, int b, float duration) {
        transitionColor.set(r / 255f, g / 255f, b / 255f, 1);
        alpha.setValue(1);
        // Registers ValueAccessor as the tween accessor for Value on every call.
        Tween.registerAccessor(Value.class, new ValueAccessor());
        // A new manager replaces the old one, so a fade still running from an earlier call stops
        // advancing. alpha has already been reset to 1 above.
        manager = new TweenManager();

        // easeOutQuad makes the fade fall quickly at first and slow down near zero. The -1 tween
        // type is passed through to ValueAccessor.
        Tween.to(alpha, -1, duration).target(0).ease(TweenEquations.easeOutQuad).start(manager);
    }

    /**
     * Runs once alpha has hit 0 and draws nothing. The manager is updated only inside this check,
     * so a finished fade costs no further work.
     */
    private void drawTransition(float delta) {
        if (alpha.getValue() > 0) {
            manager.update(delta);
            // ShapeRenderer does not turn on blending itself. It is switched on around the
            // rectangle so the alpha value takes effect, then switched off again.
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeType.Filled);
            shapeRenderer.setColor(transitionColor.r, transitionColor.g, transitionColor.b, alpha.getValue());
            shapeRenderer.rect(0, 0, 136, 300);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }

    /**
     * Draws a translucent panel behind three instruction images, each with a gun icon and hint
     * sprites: one gun is turned 30 degrees about (7,7), and flashes sit beside another.
     */
    private void drawMenuUI() {
        batcher.draw(transparentColor, 0, MathUtils.getDynamicY(30), 140, MathUtils.getDynamicY(110));
        batcher.draw(toSelect, 45, MathUtils.getDynamicY(50), 90, MathUtils.getDynamicY(14));
        batcher.draw(toRotate, 45, MathUtils.getDynamicY(80), 90, MathUtils.getDynamicY(14));
        batcher.draw(toShoot, 45, MathUtils.getDynamicY(110), 90, MathUtils.getDynamicY(14));
        batcher.draw(gun, 10, MathUtils.getDynamicY(50), 10, MathUtils.getDynamicY(15));
        batcher.draw(gun, 12, MathUtils.getDynamicY(83), 7, 7, 10, MathUtils.getDynamicY(15), 1, 1, 30);
        batcher.draw(gun, 10, MathUtils.getDynamicY(110), 10, MathUtils.getDynamicY(15));

        batcher.draw(gunFire, 12, MathUtils.getDynamicY(105), 3, MathUtils.getDynamicY(4));
        batcher.draw(gunFire, 15, MathUtils.getDynamicY(105), 3, MathUtils.getDynamicY(4));
        batcher.draw(thumb, 15, MathUtils.getDynamicY(58), 7, MathUtils.getDynamicY(10));
        batcher.draw(arrow, 10, MathUtils.getDynamicY(76), 15, MathUtils.getDynamicY(3));
        batcher.draw(thumb, 23, MathUtils.getDynamicY(77), 7, MathUtils.getDynamicY(10));
        batcher.draw(thumb, 15, MathUtils.getDynamicY(125), 7, MathUtils.getDynamicY(10));
        // Scales the region to two thirds of its size, so a region 60 wide is drawn 40 wide.
        batcher.draw(zombieFry, 16, MathUtils.getDynamicY(10), zombieFry.getRegionWidth() / 1.5f, MathUtils.getDynamicY((int) (zombieFry.getRegionHeight() / 1.5f)));
        // The buttons come from the InputHandler and are drawn last, so they sit above the rest of
        // the menu.
        for (SimpleButton button : menuButtons)
            button.draw(batcher);
    }

    /**
     * Both numbers are right-aligned near x = 112. The score shifts 2 units per digit, so 150
     * lands at x = 106, and the high score shifts 2.5 per digit, so 1200 lands at x = 102.
     */
    private void drawScoreboard() {
        batcher.draw(scoreboard, 18, MathUtils.getDynamicY(70), 110, MathUtils.getDynamicY(45));
        int length = ("" + myWorld.getScore()).length();
        AssetLoader.whiteFont.draw(batcher, "" + myWorld.getScore(), 112 - length * 2, midPointY - MathUtils.getDynamicY(23));
        int length2 = ("" + AssetLoader.getHighScore()).length();
        AssetLoader.whiteFont.draw(batcher, "" + AssetLoader.getHighScore(), 112 - 2.5f * length2, midPointY - MathUtils.getDynamicY(3));
    }

    /**
     * Three credit images stacked 5 scaled units apart, each with a fixed unscaled height of 3.
     */
    private void drawCredits() {
        batcher.draw(credits, 10, MathUtils.getDynamicY(185), 16, 3);
        batcher.draw(kiloBolt, 10, MathUtils.getDynamicY(190), 33, 3);
        batcher.draw(lsf, 10, MathUtils.getDynamicY(195), 25, 3);
    }

    /**
     * The live retry buttons appear only once the countdown in drawRestTimer has reached exactly
     * 0. Until then, the inactive image is drawn in their place.
     */
    private void drawRetry() {
        if (SFEngine.restTimer == 0) {
            for (SimpleButton button : retryButtons)
                button.draw(batcher);
        } else
            batcher.draw(retryPassive, 31, midPointY + MathUtils.getDynamicY(30), 79, MathUtils.getDynamicY(16));

    }

    private void drawReady() {
        batcher.draw(ready, 25, MathUtils.getDynamicY(54), 88, MathUtils.getDynamicY(14));
    }

    private void drawGameOver() {
        batcher.draw(gameOver, 24, MathUtils.getDynamicY(50), 92, MathUtils.getDynamicY(14));
    }

    /**
     * Centres the score on x = 68, half the 136-unit width, by moving 3 units left per digit, so
     * 42 is drawn at x = 62. The shadow is drawn first and one scaled unit lower, so the main text
     * lies over it.
     */
    private void drawScore() {
        int length = ("" + myWorld.getScore()).length();
        AssetLoader.shadow.draw(batcher, "" + myWorld.getScore(), (68) - (length * 3), midPointY - MathUtils.getDynamicY(82));
        AssetLoader.font.draw(batcher, "" + myWorld.getScore(), (68) - (length * 3), midPointY - MathUtils.getDynamicY(83));
    }

    private void drawHighScore() {
        batcher.draw(highScore, 22, MathUtils.getDynamicY(54), 96, MathUtils.getDynamicY(14));
    }
}
