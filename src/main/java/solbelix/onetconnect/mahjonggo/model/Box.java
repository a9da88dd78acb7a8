/*
 * Base for drawn, touchable elements: the constructor and setXY scale design units to pixels, the
 * getters return pixels, and update and render do nothing until a subclass overrides them.
 */
package solbelix.onetconnect.mahjonggo.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import solbelix.onetconnect.mahjonggo.Config;

/**
 * A rectangle given in design units and kept in screen pixels (times Config.Ratio()), so touch
 * points can be tested against it directly.
 */
public class Box {
	//--------------------------------------------------------------------
	protected float x, y, width, height;
	
	public Box(float x, float y, float width, float height) {
		setXY(x, y);
		this.width = width * Config.Ratio();
		this.height = height * Config.Ratio();
	}
	
	//--------------------------------------------------------------------
	public void update(float dt) {}
	
	public void render(SpriteBatch sb) {}
	
	/**
	 * Half-open test in pixels: a point on the left or bottom edge is inside, and one on the right
	 * or top edge is not.
	 */
	public boolean contain(float x, float y) {
		return x >= this.x && x < this.x + width && y >= this.y && y < this.y + height;
	}
	
	/**
	 * Takes design units, so if Config.Ratio() returned 2, setXY(10, 5) would store x=20 and y=10.
	 */
	public void setXY(float x, float y) {
		this.x = x * Config.Ratio();
		this.y = y * Config.Ratio();
	}
	
	public float getX() {
		return this.x;
	}
	
	public float getY() {
		return this.y;
	}
	
	public float getWidth() {
		return this.width;
	}
	
	public float getHeight() {
		return this.height;
	}
}
