/*
 * Draws a button as a Box rectangle showing its front region, or its back region while flipped,
 * and draws nothing while not visible. The touched flag is only stored here for callers to set and
 * read, and update does nothing.
 */
package com.eldalio.onetanimal.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Button extends Box {
	private TextureRegion back, front;
	private boolean touched, visible, flipped;

	public Button(float x, float y, float w, float h, TextureRegion front,
			TextureRegion back) {
		super(x, y, w, h);

		this.front = front;
		this.back = back;
		touched = false;
		visible = true;
		flipped = false;
	}

	public void update(float dt) {
	}

	/**
	 * x, y, width and height come from Box, so moving or resizing the box moves the drawn region
	 * too.
	 */
	public void render(SpriteBatch sb) {
		if (visible) {
			if (!flipped)
				sb.draw(front, x, y, width, height);
			else
				sb.draw(back, x, y, width, height);
		}
	}

	public void setTouched(boolean val) {
		touched = val;
	}

	public boolean isTouched() {
		return touched;
	}

	public void setVisible(boolean val) {
		visible = val;
	}

	public boolean isVisible() {
		return visible;
	}
	
	public void setFlipped(boolean val){
		flipped = val;
	}
	
	public boolean isFlipped(){
		return flipped;					  
	}
}
