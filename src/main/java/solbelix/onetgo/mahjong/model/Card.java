/*
 * Represents a board tile that carries a value, a grid Point and two texture regions drawn on top
 * of each other in the same box. A positive timer set through setTimer keeps the card flipped, and
 * drawn even while invisible, for that many seconds of update calls. When the countdown ends,
 * flipped is cleared, and render uses flipped to choose which region lies on top.
 */
package solbelix.onetgo.mahjong.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Card extends Box {

    private int value;
    private TextureRegion front;
    private TextureRegion back;
    private Point point;
    private boolean visible;
    private boolean selected;
    private boolean flipped;
    /**
     * Seconds left in a timed flip; zero or less means no timed flip is running.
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

    public void update(float dt) {

        // Each frame sets flipped again while counting down, so a setFlipped(false) made during a
        // countdown is overridden on the next update. Example: timer 0.5 and dt 0.3 leave 0.2; a
        // second dt of 0.3 reaches -0.1 and clears flipped.
        if (timer > 0) {

            flipped = true;
            timer = timer - dt;

            if (timer <= 0) {
                flipped = false;
            }

        }

    }

    public void render(SpriteBatch sb) {

        // A card set invisible is still drawn until its timer runs out.
        if (visible || timer > 0) {
            // Both regions are drawn, and the second one drawn covers the first, so flipped puts
            // back on top and otherwise front is on top.
            if (flipped) {
                sb.draw(front, x, y, width, height);
                sb.draw(back, x, y, width, height);
            } else {
                sb.draw(back, x, y, width, height);
                sb.draw(front, x, y, width, height);
            }

        }

    }

    /*
     * Get
     */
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

    /*
     * Set
     */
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
