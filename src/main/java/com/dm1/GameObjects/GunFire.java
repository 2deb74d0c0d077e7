/*
 * Represents a short-lived muzzle flash placed like a Bullet, by turning a point about a pivot,
 * but fixed in place with its rectangle set once at construction. Each update counts down a frame
 * counter and hides the flash when it runs out.
 */
package com.dm1.GameObjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class GunFire {

    private Vector2 position;
    private Rectangle gunFireBoundary;
    private boolean visible;
    private int width, height;
    private float rotation;
    private int count;

    public GunFire(float x, float y, int width, int height, float rotation, float oPointX, float oPointY){
        this.width = width;
        this.height = height;
        gunFireBoundary = new Rectangle();
        position = new Vector2(x, y);
        // Same rotation about (oPointX,oPointY) as Bullet uses.
        position.x = (float) (Math.cos(Math.toRadians(rotation))*(x-oPointX)-Math.sin(Math.toRadians(rotation))*(y-oPointY)+oPointX);
        position.y = (float) (Math.sin(Math.toRadians(rotation))*(x-oPointX)+Math.cos(Math.toRadians(rotation))*(y-oPointY)+oPointY);
        this.rotation = rotation;
        gunFireBoundary.set(position.x, position.y, width, height);
        visible = true;
        // Updates one to four take count down to 1; the fifth reaches 0 and hides the flash.
        count = 5;
    }

    public Rectangle getGunFireRectangle(){
        return gunFireBoundary;
    }
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void update() {
        count--;
        // The < 0 test keeps it hidden on any update called after that.
        if(count == 0 || count < 0){
            visible = false;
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
