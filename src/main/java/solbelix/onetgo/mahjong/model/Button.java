/*
 * Draws a rectangular button stretched to its box: the front region normally, the back region when
 * flipped, and nothing when hidden. The touched flag is only stored here for callers to set and
 * read, and update does nothing.
 */
package solbelix.onetgo.mahjong.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Button extends Box {

    private TextureRegion front;
    private TextureRegion back;
    /**
     * Set and read only by callers; rendering ignores it.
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

    public void update(float dt) {



    }

    /**
     * Exactly one region is drawn per frame, and only while visible; flipped chooses which one.
     */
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

    public boolean isFlipped() {

        return flipped;

    }

}
