/*
 * Draws a connecting path as up to three axis-aligned strips of the atlas region "line", each
 * stretched to its segment's length and w pixels thick. A renderer built with lines starts
 * visible, while one built without them starts hidden and has nothing to draw. The caller sets a
 * timer, calls update every frame to count it down, and calls render inside an open SpriteBatch.
 * Once the timer runs out, visible turns false and render skips drawing.
 */
package solbelix.onetconnect.mahjonggo.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetconnect.mahjonggo.Config;
import solbelix.onetconnect.mahjonggo.model.Asset;
import solbelix.onetconnect.mahjonggo.model.Line;
import solbelix.onetconnect.mahjonggo.model.Point;

/**
 * Draws the up to three segments of a connecting path, for as long as its timer runs.
 */
public class LineRender {
	
	private TextureAtlas play;
	private TextureRegion line;
	
	private boolean visible;
	private float timer;
	private Line[] lines;
	
	public LineRender() {
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		// The region is wrapped in its own TextureRegion, so stretching it in draw does not alter
		// the atlas entry.
		line = new TextureRegion(play.findRegion("line"));
		
		visible = false;
		timer = 0;
	}
	
	public LineRender(Line[] lines) {
		this.lines = lines;
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		line = new TextureRegion(play.findRegion("line"));
		
		visible = true;
		timer = 0;
	}
	
	public void update(float dt) {
		// Only a positive timer changes visibility: it shows the lines and hides them once the
		// timer reaches 0 or below.
		if(this.timer > 0) {
			visible = true;
			this.timer -= dt;
			if(this.timer <= 0) visible = false;
		}
	}
	
	public void render(SpriteBatch sb, int w) {
		if(visible && lines != null) {
			// lines must have at least three entries; null entries are skipped.
			if(lines[0] != null)
				drawLine(lines[0], sb, w);
			if(lines[1] != null)
				drawLine(lines[1], sb, w);
			if(lines[2] != null)
				drawLine(lines[2], sb, w);
		}
	}
	
	private void drawLine(Line dl, SpriteBatch sb, int w) {
		Point p1 = dl.p1;
		Point p2 = dl.p2;
		
		// Only vertical and horizontal segments are drawn. w/2 is integer division and centres the
		// thickness, e.g. w=9 shifts by 4.
		if(p1.x == p2.x) {
			if(p1.y > p2.y) {
				// Drawing always starts at the lower end so the height stays positive, e.g.
				// p1.y=300 and p2.y=100 draw from y=100 with height 200.
				sb.draw(line, p2.x-w/2, p2.y, w, p1.y - p2.y);
			}else {
				sb.draw(line, p1.x-w/2, p1.y, w, p2.y - p1.y);
			}
		}else if(p1.y == p2.y) {
			if(p1.x > p2.x) {
				// Same for horizontal segments: drawing starts at the left end, so the width is
				// never negative.
				sb.draw(line, p2.x, p2.y-w/2, p1.x - p2.x, w);
			}else {
				sb.draw(line, p1.x, p1.y-w/2, p2.x - p1.x, w);
			}
		}
	}
	
	/**
	 * A positive value makes the next update show the lines and start counting down; zero leaves
	 * visibility as it is.
	 */
	public void setTimer(float val) {
		this.timer = val;
	}
	
	public float getTimer() {
		return this.timer;
	}
	
	public boolean isVisible() {
		return this.visible;
	}
}
