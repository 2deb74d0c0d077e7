/*
 * Represents a fixed gunner whose aim angle follows horizontal input and whose status turns from
 * man to zombie when a zombie's rectangle overlaps its own. Its boundary is set once, since the
 * position never moves. Update turns and limits the aim, and setGunnerStatus resets it to 0.
 */
package com.dm1.GameObjects;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Gun {

    private Vector2 position;
    private Rectangle gunnerBoundary;
    private int width, height;
    private gunnerStatus currentGunnerStatus;
    private float rotation;
    private boolean isCollided;

    public enum  gunnerStatus {
        man, zombie;
    }

    public Gun(float x, float y, int width, int height){
        this.width = width;
        this.height = height;
        gunnerBoundary = new Rectangle();
        position = new Vector2(x, y);
        currentGunnerStatus = gunnerStatus.man;
        gunnerBoundary.set(position.x, position.y, width, height);
        this.rotation = 0;
    }

    public boolean collides(Zombie zombie){
        // Overlap is tested only when the gun's left edge is left of the zombie's right edge;
        // otherwise it returns false and leaves isCollided as it was.
        if(position.x < (zombie.getX() + zombie.getWidth())){
            isCollided = Intersector.overlaps(zombie.getZombieRectangle(), getGunnerRectangle());
            if(isCollided){
                // Nothing in collides sets the status back; only setGunnerStatus can.
                currentGunnerStatus = gunnerStatus.zombie;
            }
            return isCollided;
        }
        return false;
    }

    public Rectangle getGunnerRectangle() {
        return gunnerBoundary;
    }

    public void setGunnerStatus(gunnerStatus status){
        currentGunnerStatus = status;
        rotation = 0;
    }

    public gunnerStatus getGunnerStatus(){
        return currentGunnerStatus;
    }

    public void update(float delta, int deltaX, int deltaY) {
        // Each unit of deltaX turns the aim by 2 degrees.
        rotation += deltaX*2;
        // Wraps into 0..359 by 360, so a turn across 0 keeps its amount and an idle gun at 0 stays.
        if(rotation >= 360){
            rotation -= 360;
        } else if(rotation < 0){
            rotation += 360;
        }
        // After wrapping, 75..180 snaps to 75 and 180..290 to 290, so the aim stays in 0..75 or
        // 290..359: at 70 a deltaX of 5 gives 80, held at 75; at 300 a deltaX of -10 gives 280,
        // pushed to 290.
        if(rotation >= 75 && rotation <= 180){
            rotation = 75;
        }
        if(rotation >= 180 && rotation <=290){
            rotation = 290;
        }

    }

    public void onClick() {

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

    public float getRotation(){
        return rotation;
    }

    public float getX2(){
        return position.x + width;
    }

    public float getY2(){
        return position.y + height;
    }
}
