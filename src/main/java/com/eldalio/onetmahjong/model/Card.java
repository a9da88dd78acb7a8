/*
 * Holds one tile of the game: an int value, a front and back image, a Point, and visible, selected
 * and flipped flags. A countdown timer set from outside lets a tile stay drawn and flipped for a
 * while, even after it is hidden. Callers must call update each frame with the frame time so the
 * timer runs down, and then render.
 */
package com.eldalio.onetmahjong.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Card extends Box {
    private int value;
    private TextureRegion front, back;
    private Point point;
    private boolean visible;
    private boolean selected;
    private boolean flipped;
    /**
     * Seconds left of the timed flip; zero or less means no flip is running.
     */
    private float timer;

    public Card(float x, float y, float w, float h, int value, TextureRegion front, TextureRegion back, Point point) {
        super(x, y, w, h);
        this.value = value;
        this.front = front;
        this.back = back;
        this.point = point;
        visible = true;
        selected = false;
        flipped = false;
        timer = 0;
    }

    /**
     * While the timer is positive the card is forced to flipped, and when the countdown reaches
     * zero it flips back. For example, with timer 0.3 and dt 0.2 the first call leaves 0.1 and the
     * card stays flipped; the next call reaches -0.1 and clears it.
     */
    public void update(float dt) {
        if (timer > 0) {
            flipped = true;
            timer = timer - dt;
            if (timer <= 0) {
                flipped = false;
            }
        }
    }

    public void render(SpriteBatch sb) {
        // A running timer keeps a hidden card drawn until its countdown ends.
        if (visible || timer > 0)
            if (flipped) {
                sb.draw(front, x, y, width, height);
                sb.draw(back, x, y, width, height);
            } else {
                sb.draw(back, x, y, width, height);
                sb.draw(front, x, y, width, height);
            }
    }

    public int getValue() {
        return value;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setTimer(float timer) {
        this.timer = timer;
    }
	
    public void setFront(TextureRegion front) {
        this.front = front;
    }

    public TextureRegion getFront() {
        return front;
    }

    public TextureRegion getBack() {
        return back;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

}
