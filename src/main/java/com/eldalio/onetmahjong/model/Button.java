/*
 * Draws a rectangular button with a front and a back image, and keeps touched, visible and flipped
 * flags that callers set and read. The flags change only through the setters; update does nothing,
 * and render is the only place that reads visible and flipped.
 */
package com.eldalio.onetmahjong.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Button extends Box {
    private TextureRegion front;
    private TextureRegion back;
    /**
     * Stored for callers only; render ignores it.
     */
    private boolean touched;
    private boolean visible;
    private boolean flipped;

    public Button(float x, float y, float w, float h, TextureRegion front, TextureRegion back) {
        super(x, y, w, h);
        this.front = front;
        this.back = back;
        touched = false;
        visible = true;
        flipped = false;
    }

    @Override
    public void update(float dt) {

    }

    /**
     * Nothing is drawn while hidden; otherwise only one image is drawn, the back when flipped and
     * the front when not.
     */
    @Override
    public void render(SpriteBatch sb) {
        if (visible) {
            if (!flipped) {
                sb.draw(front, x, y, width, height);
            } else {
                sb.draw(back, x, y, width, height);
            }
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

	public void setFlipped(boolean val) {
        flipped = val;
    }

    public boolean isFlipped(){
        return flipped;
    }

}
