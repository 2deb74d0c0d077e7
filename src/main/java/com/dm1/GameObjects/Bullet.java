/*
 * Models a projectile that starts at a point turned about a pivot by the firing angle, then moves
 * a fixed distance along that angle on each update. It is hidden once it leaves the play area, and
 * callers read its rectangle for hit tests.
 */
package com.dm1.GameObjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.dm1.ZRHelpers.MathUtils;

public class Bullet {

    /**
     * Distance moved per update call; public, so callers may change it between frames.
     */
    public float speed = 3.0f;
    private boolean visible;
    private int width, height;
    private float rotation;
    private Vector2 position;
    private Vector2 velocity;
    private Rectangle bulletBoundary;

    public Bullet(float x, float y, int width, int height, float rotation, float oPointX, float oPointY){
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.position = new Vector2(x, y);
        // Rotates (x,y) about (oPointX,oPointY) by rotation degrees: pivot (100,400), point
        // (100,380) and rotation 90 give (120,400), 20 units right of the pivot.
        position.x = (float) (Math.cos(Math.toRadians(rotation))*(x-oPointX)-Math.sin(Math.toRadians(rotation))*(y-oPointY)+oPointX);
        position.y = (float) (Math.sin(Math.toRadians(rotation))*(x-oPointX)+Math.cos(Math.toRadians(rotation))*(y-oPointY)+oPointY);
        this.velocity = new Vector2(x, y);
        bulletBoundary = new Rectangle();
        visible = true;
    }

    public void update(int gameHeight, int gameWidth){
        // Rotation 0 moves straight toward smaller y; a positive angle splits speed into -cos
        // along y and sin along x, so rotation 90 gives x += 3 with y unchanged.
        if(rotation == 0) {
            position.y -= speed;
        } else if(rotation > 0) {
            position.y -= speed * Math.cos(Math.toRadians(rotation));
            position.x += speed * Math.sin(Math.toRadians(rotation));
        }

        if (position.x <= 0 || position.y < 0 || position.x > gameWidth || MathUtils.getDynamicY((int) position.y) > (gameHeight)){
            visible = false;
        }
        // Set only here, so before the first update the rectangle is the empty one at the origin.
        bulletBoundary.set(position.x, position.y, width, height);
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

    public Rectangle getBulletRectangle(){
        return bulletBoundary;
    }

    public float getX2(){
        return position.x + width;
    }

    public float getRotation(){
        return rotation;
    }

}
