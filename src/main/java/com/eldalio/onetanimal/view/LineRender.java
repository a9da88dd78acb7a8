/*
 * Draws up to three axis-aligned segments with a stretched line texture for a limited time.
 * setTimer starts a countdown, update keeps the lines visible while it runs and hides them when it
 * reaches zero, and render draws only while visible.
 */
package com.eldalio.onetanimal.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetanimal.Config;
import com.eldalio.onetanimal.model.Asset;
import com.eldalio.onetanimal.model.Line;
import com.eldalio.onetanimal.model.Point;

public class LineRender {

	private TextureAtlas play;
	private TextureRegion line;
	private float timer;
	private Line[] lines;
	private boolean visible;

	/**
	 * With no lines, render draws nothing whatever the timer says.
	 */
	public LineRender() {
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		line = new TextureRegion(play.findRegion("line"));
		visible = false;
		timer = 0;
	}

	// constructor
	public LineRender(Line[] lines) {
		this.lines = lines;
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		line = new TextureRegion(play.findRegion("line"));
		visible = true;
		timer = 0;
	}

	public void update(float dt) {
		if(timer > 0) {
			visible = true;
			timer -= dt;
			if(timer <= 0) visible = false;
		}
	}

	public void render(SpriteBatch sb, int size) {
		// A non-null array needs at least three slots, since entries 0 to 2 are read.
		if(visible && lines != null) {
			if(lines[0] != null) drawLine(lines[0], sb, size);
			if(lines[1] != null) drawLine(lines[1], sb, size);
			if(lines[2] != null) drawLine(lines[2], sb, size);
		}
	}

	/**
	 * Segments that are neither vertical nor horizontal are not drawn. The band is size wide and
	 * centred on the segment; size / 2 is integer division, so size 9 shifts it by 4.
	 */
	private void drawLine(Line dl, SpriteBatch sb, int size) {
		Point p1 = dl.p1;
		Point p2 = dl.p2;
		// draw vertical line
		if(p1.x == p2.x) {
			if (p1.y > p2.y) {
				sb.draw(line, p2.x - size / 2, p2.y, size, p1.y - p2.y);
			} else {
				sb.draw(line, p1.x - size / 2, p1.y, size, p2.y - p1.y);
			}
		} else {
			if(p1.y == p2.y) { // draw horizontal line
				if(p1.x > p2.x) {
					sb.draw(line, p2.x, p2.y - size / 2, p1.x - p2.x, size);
				} else {
					sb.draw(line, p1.x, p1.y - size / 2, p2.x - p1.x, size);
				}
			}
		}
	}

	public void setTimer(float timer) {
		this.timer = timer;
	}

	public float getTimer() {
		return timer;
	}

	public boolean isVisible() {
		return visible;
	}
}
