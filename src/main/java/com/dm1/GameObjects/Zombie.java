/*
 * Models an enemy that moves toward larger y by speed on each update and, once past y 135, also
 * drifts sideways toward the gunner of its screen quarter. Each overlapping bullet test costs one
 * life, and reaching exactly 0 marks it dead and scored. Callers set the attacking status, which
 * halts its forward movement; update counts 50 updates of attack and then returns it to notHit.
 */
package com.dm1.GameObjects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.dm1.ZRHelpers.MathUtils;

public class Zombie {

    public enum visibleStatus {
        notHit, dead, deadAlready, attacking
    }

    public float speed;
    /**
     * Starts at 1 and rises by one on every update call, whatever the status.
     */
    public int stateTime = 1;
    private Vector2 position;
    private Vector2 velocity;
    private Rectangle zombieBoundary;
    private boolean isKilled, visible, isCollided=false, isScored = false, speedIncreased;
    private int numberOfLives, type, lifeSpan, attackSpan;
    private Animation zombieDeathAnimation;
    private visibleStatus currentStatus;
    private int width, height;

    public Zombie(float x, float y, int w, int h, int numberOfLives, int type, float speed){
        this.isKilled = false;
        this.width = w;
        this.height = h;
        this.numberOfLives = numberOfLives;
        this.position = new Vector2(x, y);
        this.velocity = new Vector2(x, y);
        this.zombieBoundary = new Rectangle();
        this.visible = true;
        this.type = type;
        this.speed = speed;
        currentStatus = visibleStatus.notHit;
        // lifeSpan starts at 100 and only subLifeSpan lowers it, by 1 per call; attackSpan is the
        // attack length in updates.
        this.lifeSpan = 100;
        this.attackSpan = 50;
        this.speedIncreased = false;
    }

    public boolean collides(Bullet bullet) {
        // Overlap is tested only when the zombie's left edge is left of the bullet's right edge.
        // Each overlapping call costs one life, so testing the same bullet on two frames costs
        // two.
        if(position.x < (bullet.getX() + bullet.getWidth())){
            isCollided = Intersector.overlaps(bullet.getBulletRectangle(), getZombieRectangle());
            if(isCollided){
                numberOfLives--;
                // Only the exact step to 0 marks the kill; further hits drop lives below 0 without
                // marking again.
                if(numberOfLives == 0){
                    this.isScored = true;
                    currentStatus = visibleStatus.dead;
                }
            }
            return isCollided;
        }
        return false;
    }

    public Zombie.visibleStatus getCurrentStatus(){
        return currentStatus;
    }

    public void setCurrentStatus(Zombie.visibleStatus status){
        currentStatus = status;
    }

    public int getStateTime(){
        return stateTime;
    }

    public void update(int gameHeight, int gameWidth, Gun g1, Gun g2, Gun g3, Gun g4){
        stateTime++;
        // An attacking zombie holds its y but can still drift in x below.
        if(currentStatus != visibleStatus.attacking) {
            this.position.y += speed;
        }
        // The flag latches once y passes 135, and from then on steering runs on every update.
        if(this.position.y > 135 && !speedIncreased){
            speedIncreased = true;
        }
        if(speedIncreased) {
            lockZombiesToGunners(gameHeight, gameWidth, g1, g2, g3, g4);
        }
        // Only clears visible; the position keeps changing on later calls.
        if(MathUtils.getDynamicGameY((int)position.y) > (gameHeight)){
            this.visible = false;
        }
        // The hit box is inset: at (50,60) with w 20 and h 30 it is (52,63) sized 17 by 23. Before
        // the first update it is the empty rectangle at the origin.
        zombieBoundary.set(position.x+2, position.y+3, width-3, height-7);
        // attackSpan counts down only while attacking. When it reaches 0 the attack ends, and the
        // span is set again for the next attack.
        if(attackSpan > 0 && currentStatus == visibleStatus.attacking){
            attackSpan--;
        }
        if(attackSpan == 0 || attackSpan < 0){
            currentStatus = visibleStatus.notHit;
            attackSpan = 50;
        }
    }

    private void lockZombiesToGunners(int gameHeight, int gameWidth, Gun g1, Gun g2, Gun g3, Gun g4) {
        // The gun is picked by screen quarter; with gameWidth 400 the quarters are x<100,
        // 100..199, 200..299 and x>=300. A zombie never steers toward a gunner that has already
        // turned.
        if(this.position.x < (gameWidth/4)){
            if(g1.getGunnerStatus() != Gun.gunnerStatus.zombie) {
                lockZombieToGun1(g1);
            }
        } else if((this.position.x >= (gameWidth/4)) && this.position.x < (gameWidth/2)){
            if(g2.getGunnerStatus() != Gun.gunnerStatus.zombie) {
                lockZombieToGun2(g2);
            }
        } else if(this.position.x >= (gameWidth/2) && this.position.x < ((gameWidth/2) + (gameWidth/4))){
            if(g3.getGunnerStatus() != Gun.gunnerStatus.zombie) {
                lockZombieToGun3(g3);
            }
        } else if(this.position.x >= (gameWidth - (gameWidth/4))){
            if(g4.getGunnerStatus() != Gun.gunnerStatus.zombie) {
                lockZombieToGun4(g4);
            }
        }
    }

    public void onRestart() {

    }

    private void lockZombieToGun1(Gun g) {
       // The x step is the horizontal gap over the vertical gap, divided by speed. With the gun at
       // (100,400), the zombie at (80,200) and speed 2, it moves 20/200/2 = 0.05. The vertical gap
       // counts as at least 1/speed, so near or past the gun the step goes no further than its x.
       this.position.x += (g.getX() - this.position.x)/Math.max(g.getY() - this.position.y, 1/speed)/speed;
    }

    private void lockZombieToGun2(Gun g) {
        // Same x step as lockZombieToGun1; the four differ only in which gun the caller passes.
        this.position.x += (g.getX() - this.position.x)/Math.max(g.getY() - this.position.y, 1/speed)/speed;
    }

    private void lockZombieToGun3(Gun g) {
        this.position.x += (g.getX() - this.position.x)/Math.max(g.getY() - this.position.y, 1/speed)/speed;
    }

    private void lockZombieToGun4(Gun g) {
        this.position.x += (g.getX() - this.position.x)/Math.max(g.getY() - this.position.y, 1/speed)/speed;
    }

    public void subLifeSpan(){
        lifeSpan -= 1;
    }

    public int getLifeSpan(){
        return lifeSpan;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getX(){
        return position.x;
    }

    public float getY(){
        return position.y;
    }

    public float getWidth(){
        return width;
    }

    public float getHeight(){
        return height;
    }

    public float getX2(){
        return position.x + width;
    }

    public Rectangle getZombieRectangle(){
        return zombieBoundary;
    }

    public void applyDamage(){
        isKilled = true;
    }

    public int getZombieType(){
        return type;
    }

    public int getZombieLife(){
        return numberOfLives;
    }

    /**
     * Set true by collides on the killing hit; otherwise only setScored changes it.
     */
    public boolean isScored(){
        return this.isScored;
    }

    public void setScored(boolean b){
        isScored = b;
    }

}
