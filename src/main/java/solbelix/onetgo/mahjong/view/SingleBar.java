/*
 * Draws a meter of ten image segments between a background and a foreground frame, scaled to the
 * box width. The constructor loads every region from the bars atlas and works out each segment's
 * box once. update stores a count, and render draws that many segments from the left on every
 * call.
 */
package solbelix.onetgo.mahjong.view;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetgo.mahjong.Config;
import solbelix.onetgo.mahjong.model.Asset;
import solbelix.onetgo.mahjong.model.Box;

/**
 * Segmented bar that fills its first value segments, 0..10.
 */
public class SingleBar extends Box {

	private TextureAtlas bars;
	private TextureRegion background;
	private TextureRegion foreground;
	private TextureRegion indexs[];
	private Box bar[];
	
	/**
	 * Number of lit segments. render draws slots 0 to value-1, so 0 shows only the background and
	 * the frame. The constructor starts it at 10, which is full.
	 */
	private int value;
	
	public SingleBar(float x, float y, float width, float height) {
		super(x, y, width, height);
		
		bars = Asset.manager.get(Config.BARS, TextureAtlas.class);
		background = new TextureRegion(bars.findRegion("mbg"));
		foreground = new TextureRegion(bars.findRegion("mfg"));
		
		indexs = new TextureRegion[10];
		for(int i = 0; i < 10; i ++) {
			// Region indices run 1..10, while array slots run 0..9.
			indexs[i] = new TextureRegion(bars.findRegion("mid", i+1));
			// getTexture returns the atlas page behind the region, so the Nearest filter applies
			// to every region drawn from that page.
			indexs[i].getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		}
		
		// Segment widths add up to 512 (115 + 8*41 + 69); e.g. a width of 256 gives a ratio of 0.5
		// and a first segment 57.5 wide.
		float ratio = width / 512f;
		
		bar = new Box[10];
		bar[0] = new Box(x, y, ratio * 115f, height);
		// Each x offset is the running sum of the widths before it: 115, then 115 + 41 = 156, and
		// so on up to 443, whose 69-wide segment ends at 512.
		bar[1] = new Box(x + ratio * 115f, y, ratio * 41f, height);
		bar[2] = new Box(x + ratio * 156f, y, ratio * 41f, height);
		bar[3] = new Box(x + ratio * 197f, y, ratio * 41f, height);
		bar[4] = new Box(x + ratio * 238f, y, ratio * 41f, height);
		bar[5] = new Box(x + ratio * 279f, y, ratio * 41f, height);
		bar[6] = new Box(x + ratio * 320f, y, ratio * 41f, height);
		bar[7] = new Box(x + ratio * 361f, y, ratio * 41f, height);
		bar[8] = new Box(x + ratio * 402f, y, ratio * 41f, height);
		bar[9] = new Box(x + ratio * 443f, y, ratio * 69f, height);
		value = 10;
	}
	
	/**
	 * val must stay within 0..10; a larger value runs past indexs and bar in render.
	 */
	public void update(int val) {
		// Stored as given, with no clamp. A negative value draws no segments, because the loop in
		// render never runs.
		this.value = val;
	}
	
	public void render(SpriteBatch sb) {
		sb.draw(background, x, y, width, height);
		// Segments are drawn between the background and the foreground overlay.
		for(int i = 0; i < value; i ++) {
			sb.draw(indexs[i], bar[i].getX(), bar[i].getY(), bar[i].getWidth(), bar[i].getHeight());
		}
		sb.draw(foreground, x, y, width, height);
	}
}
