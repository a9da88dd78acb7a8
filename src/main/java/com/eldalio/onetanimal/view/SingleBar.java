/*
 * Draws a meter of ten segments between a background and a foreground image; update sets how many
 * are lit, and it starts full at ten. Segment boxes are laid out once in the constructor from the
 * bar's width.
 */
package com.eldalio.onetanimal.view;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetanimal.Config;
import com.eldalio.onetanimal.model.Asset;
import com.eldalio.onetanimal.model.Box;

public class SingleBar extends Box {

	private TextureAtlas bars;
	private TextureRegion background;
	private TextureRegion foreground;
	private TextureRegion[] indexs;
	private Box[] bar;
	private int value;

	public SingleBar(float x, float y, float w, float h) {
		super(x, y, w, h);
		bars = Asset.manager.get(Config.BARS, TextureAtlas.class);

		background = new TextureRegion(bars.findRegion("mbg"));

		foreground = new TextureRegion(bars.findRegion("mfg"));

		indexs = new TextureRegion[10];
		for(int i = 0; i < 10; i++) {
			// Atlas indices start at 1, so indexs[0] holds region "mid" 1.
			indexs[i] = new TextureRegion(bars.findRegion("mid", i + 1));
			// setFilter acts on the texture behind the region, so every region on that atlas page
			// gets nearest filtering.
			indexs[i].getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		}

		// Segment sizes are in a 512-wide design space: 115 + 8 * 41 + 69 = 512.
		float k = w / 512;

		bar = new Box[10];

		bar[0] = new Box(x, y, 115 * k, h);
		bar[1] = new Box(x + 115 * k, y, 41 * k, h);
		bar[2] = new Box(x + 156 * k, y, 41 * k, h);
		bar[3] = new Box(x + 197 * k, y, 41 * k, h);
		bar[4] = new Box(x + 238 * k, y, 41 * k, h);
		bar[5] = new Box(x + 279 * k, y, 41 * k, h);
		bar[6] = new Box(x + 320 * k, y, 41 * k, h);
		bar[7] = new Box(x + 361 * k, y, 41 * k, h);
		bar[8] = new Box(x + 402 * k, y, 41 * k, h);
		bar[9] = new Box(x + 443 * k, y, 69 * k, h);

		value = 10;
	}

	/**
	 * value is the number of lit segments drawn from the left and must stay within 0 to 10.
	 */
	public void update(int value ) {
		this.value = value;
	}

	public void render(SpriteBatch sb) {
		sb.draw(background, x, y, width, height);
		// Lit segments fill from the left, with indexs[i] drawn into bar[i].
		for(int i = 0; i < value; i++) {
			sb.draw(indexs[i], bar[i].getX(), bar[i].getY(), bar[i].getWidth(), bar[i].getHeight());
		}
		// Foreground is drawn last, so it covers the segments.
		sb.draw(foreground, x, y, width, height);
	}
}
