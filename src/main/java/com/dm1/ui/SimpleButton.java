/*
 * Holds a button's bounds and images. The owner passes touch points already in game units. The
 * press flag set by a touch inside picks the image drawn and decides whether a release counts.
 */
package com.dm1.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * A rectangle in game units with an up and a down image. A press inside it is remembered until
 * the next release.
 */
public class SimpleButton {

	private Rectangle bounds;
	private TextureRegion buttonUp, buttonDown;
	private boolean isPressed = false;

	public SimpleButton(float x, float y, float width, float height,
			TextureRegion buttonUp, TextureRegion buttonDown) {
		this.bounds = new Rectangle(x, y, width, height);
		this.buttonUp = buttonUp;
		this.buttonDown = buttonDown;
	}

	public void draw(SpriteBatch batcher) {
		batcher.draw(isPressed ? buttonDown : buttonUp, bounds.x, bounds.y,
				bounds.width, bounds.height);
	}

	public boolean isTouchDown(int screenX, int screenY) {
		// Rectangle.contains counts points on the edges as inside.
		if (bounds.contains(screenX, screenY)) {
			// A touch outside leaves the flag as it was rather than clearing it.
			isPressed = true;
			return true;
		}
		return false;
	}

	// True only for a release inside after a press; any release clears the press.
	public boolean isTouchUp(int screenX, int screenY) {
		boolean released = isPressed && bounds.contains(screenX, screenY);
		isPressed = false;
		return released;
	}
}
