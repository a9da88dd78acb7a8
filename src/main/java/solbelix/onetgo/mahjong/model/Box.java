/*
 * Base rectangle for dialogs, bars and cards. The constructor and setXY multiply design units by
 * Config.Ratio(), and contain tests a pixel point against the rectangle. update and render do
 * nothing, so subclasses override them.
 */
package solbelix.onetgo.mahjong.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import solbelix.onetgo.mahjong.Config;

/**
 * A rectangle given in design units and kept in screen pixels (times Config.Ratio()), so touch
 * points can be tested against it directly.
 */
public class Box {

    protected float x, y, width, height;

    public Box(float x, float y, float width, float height) {

        setXY(x, y);
        this.width = width * Config.Ratio();
        this.height = height * Config.Ratio();

    }

    public void setXY(float x, float y) {

        this.x = x * Config.Ratio();
        this.y = y * Config.Ratio();

    }

    public boolean contain(float x, float y) {

        // Left and bottom edges are inside, right and top edges outside, so neighbouring boxes
        // never both claim a point on their shared edge.
        return x >= this.x && x < this.x + width && y >= this.y && y < this.y + height;

    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void update(float dt) {



    }

    public void render(SpriteBatch sb) {



    }

}
